/*
 * Gathers memory and storage figures for diagnostics. getMemInfoLog joins system memory from
 * ActivityManager, the VM heap from Runtime and internal and external capacity from StatFs into
 * one newline-separated text, passing byte counts through formatSize. External figures are read
 * only when isStorage(true) reports writable mounted storage. LogRunnTimeHeapMemory logs the heap
 * separately through LogUtils.i, and humanReadableByteCount is an independent decimal-or-binary
 * formatter.
 */
package com.fenbenix.wmsg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.NumberFormat;

/**
 * Get current memory info
 */
public class MemoryInfoUtils {

	public static String getMemInfoLog(Context context){

		String s = "";

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		// Fills mi in place; its totalMem, availMem and threshold are printed as raw byte counts,
		// unlike the formatted lines below.
		activityManager.getMemoryInfo(mi);

		s += "/memory/\n";
		s += "/total:"+mi.totalMem+"/avail:"+mi.availMem+"/threshold:"+mi.threshold;
		s += "\n";
		// Memory classes are per-app heap limits in megabytes, printed unformatted.
		s += "/Memory:"+activityManager.getMemoryClass()+"/";
		s += "\n";
		s += "/LargeMemory:"+activityManager.getLargeMemoryClass()+"/";
		s += "\n";

		s += "Dalvik maxMemory : " + formatSize(Runtime.getRuntime().maxMemory());
		s += "\n";
		long totalMem = Runtime.getRuntime().totalMemory();
		s += "Dalvik totalMemory : " + formatSize(totalMem);
		s += "\n";
		long freeMem = Runtime.getRuntime().freeMemory();
		s += "Dalvik freeMemory : " + formatSize(freeMem);
		s += "\n";
		// Heap in use is what the VM has reserved minus what is still free within it.
		s += "Dalvik allocated : " + formatSize(totalMem - freeMem);
		s += "\n";
		s += "Internal capacity : " + formatSize(getTotalInternalMemorySize());
		s += "\n";
		s += "Interanl available capacity : " + formatSize(getAvailableInternalMemorySize());
		s += "\n";
		// When external storage is not writable the getters return -1, which formatSize prints as
		// -1 with no unit.
		s += "External capacity : " + formatSize(getTotalExternalMemorySize());
		s += "\n";
		s += "External available capacity : " + formatSize(getAvailableExternalMemorySize());
		s += "\n";

		return s;
	}

	/**
	 * Units differ: maxMemory is in MB, the other three in KB. usedMemory holds the heap in
	 * use (allocated minus free). Example: 8,388,608 bytes total gives 8192 KB.
	 */
	public static void LogRunnTimeHeapMemory() {

		long maxMemory = 0;
		long allocatedMemory = 0;
		long freeMemory = 0;
		long usedMemory = 0;

		NumberFormat formatter = NumberFormat.getInstance();
		// Grouping follows the default locale, so 8192 may print as 8,192.
		formatter.setMaximumIntegerDigits(16);

		maxMemory = Runtime.getRuntime().maxMemory() / ((1024 * 1024));
		allocatedMemory = Runtime.getRuntime().totalMemory() / 1024;
		freeMemory = Runtime.getRuntime().freeMemory() / 1024;
		usedMemory = allocatedMemory - freeMemory;

		String maxM = formatter.format(maxMemory);
		String allocM = formatter.format(allocatedMemory);
		String freeM = formatter.format(freeMemory);
		String usedM = formatter.format(usedMemory);

		LogUtils.i("Heap maxMemory = " + maxM + " MB");
		LogUtils.i("Heap totalMemory = " + allocM + " KB");
		LogUtils.i("Heap freeMemory = " + freeM + " KB");
		LogUtils.i("Heap allocMemory = " + usedM + " KB");
	}

	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSizeLong();
		long totalBlocks = stat.getBlockCountLong();
		// Capacity is blocks times block size, e.g. 1,000,000 blocks of 4096 bytes give
		// 4,096,000,000 bytes.
		return totalBlocks * blockSize;
	}

	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSizeLong();
		long availableBlocks = stat.getAvailableBlocksLong();

		return availableBlocks * blockSize;
	}

	/**
	 * Returns -1 unless external storage is mounted with write access. The same holds for
	 * getAvailableExternalMemorySize.
	 */
	public static long getTotalExternalMemorySize() {
		if (isStorage(true)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long totalBlocks = stat.getBlockCountLong();
			return totalBlocks * blockSize;
		} else {
			return -1;
		}
	}

	public static long getAvailableExternalMemorySize() {
		if (isStorage(true)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long availableBlocks = stat.getAvailableBlocksLong();

			return availableBlocks * blockSize;
		} else {
			return -1;
		}
	}


	/**
	 * Divides by 1024 at most twice, so MB is the largest unit: 5,368,709,120 bytes become
	 * 5,242,880 KB, then 5120 MB, shown as 5,120MB. Sizes under 1024 get no suffix.
	 */
	public static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024) {
			suffix = "KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// Inserts a comma every three digits from the right, moving leftward so earlier inserts
		// never shift later positions; three or fewer digits give no comma.
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * With requireWriteAccess true only MEDIA_MOUNTED passes; with false, read-only mounted
	 * storage passes too.
	 */
	public static boolean isStorage(boolean requireWriteAccess) {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		} else if (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}

		return false;
	}

	/**
	 * Picks the largest power of the unit not above bytes and prints one decimal: with si,
	 * 1,500,000 gives exp 2 and 1.5 MB; without, 1536 gives exp 1, prefix Ki and 1.5 KiB. Values
	 * below the unit, negatives included, print as plain bytes.
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
}
