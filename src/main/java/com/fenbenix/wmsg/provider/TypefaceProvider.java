/*
 * Turns a font name, compared against the app's string resources, into an Android Typeface and
 * keeps each successful result in a static map keyed by that name. GetTypeFace consults the map
 * first and otherwise calls createTypeface, which builds the face from a system family, from a
 * bundled asset, or from a file in Configure.GetFileDir and stores it. IsDownLoadFont checks the
 * same directory for the same 17 file names that createTypeface loads from there, so a non-null
 * answer from it means GetTypeFace will yield null for that name until the file appears.
 * GetFontResID maps the same names to preview drawables, and IsEditFont singles out four names.
 * The map is created lazily by GetTypeFace and must exist before createTypeface writes to it.
 */
package com.fenbenix.wmsg.provider;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.util.HashMap;

/**
 * All members are static, so the class is used without instances, and the one cache field is
 * shared by every caller in the process.
 */
public class TypefaceProvider {

    /**
     * Cache from the font-name string to its built Typeface; it stays null until the first
     * GetTypeFace call. Entries are added only inside createTypeface after a successful build, and
     * nothing in this class removes them, so a recognized name is built once and then served from
     * memory. Null results are never stored, so a failed name is retried on each call.
     */
    private static HashMap<String, Typeface> mTypeFaceMap = null;



    /**
     * Returns the cached face or builds one. The result is null when the name is null, matches no
     * resource string, or names a downloadable font whose file is not yet in the files directory.
     * For example, the first call with the text of R.string.font_serif_bold misses the map, and
     * createTypeface builds SERIF in BOLD and stores it; the next call with the same text returns
     * that stored object from the map.
     */
    public static Typeface GetTypeFace(Context context,  String fontName)
    {
        // The map must exist before createTypeface runs, because every successful branch there
        // calls put on it without a null check.
        if (mTypeFaceMap == null)
        {
            mTypeFaceMap = new HashMap<String, Typeface>();
            LogUtils.d( "Typeface map create");
        }


        // HashMap accepts a null key, so a null fontName reaches this line without failing,
        // misses, and goes on to createTypeface, which matches nothing and returns null.
        Typeface typeface = mTypeFaceMap.get(fontName);
        if (typeface == null)
        {
            // createTypeface writes into the map itself, so this method never calls put. Because a
            // null result is not cached, a downloaded font whose file arrives later will load on a
            // later call with no cache reset needed.
            typeface = createTypeface(context, fontName);
            LogUtils.d("create typeface = " + fontName);
        }

        // This line runs after a cache hit and after a fresh build alike, including when the build
        // produced null.
        LogUtils.d("memory typeface = " + fontName);


        // May be null, as described above; callers have to handle that before applying the face.
        return typeface;

    }


    // Returns the file name still to be downloaded for the font, or null if none is needed.
    public static String IsDownLoadFont(Context context,  String fontName)
    {
        // This is the same directory createTypeface reads in its file branches, so a name returned
        // here is exactly the file that createTypeface expects to find there.
        File outputPath =Configure.GetFileDir(context);

        // Each branch calls equals on the resource string, so a null fontName fails every test and
        // reaches the final else. The 17 names tested here are the same names, with the same file
        // names, that createTypeface loads through createFromFile. For example, if fontName is the
        // text of R.string.font_nanum_gothic_light and NanumGothicLight.ttf is absent, the result
        // is "NanumGothicLight.ttf"; once that file exists, the branch falls through to the null
        // at the end.
        if (context.getString(R.string.font_nanum_gothic_light).equals(fontName))
        {
            // The value returned is the bare file name, not the full path built here.
            File file = new File(outputPath, "NanumGothicLight.ttf");
            if (file.exists() == false)
            {
                return "NanumGothicLight.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_gothic_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumGothicBold.ttf");
            if (file.exists() == false)
            {
                return "NanumGothicBold.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_gothic_extra_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumGothicExtraBold.ttf");
            if (file.exists() == false)
            {
                return "NanumGothicExtraBold.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_pen).equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunpenR.ttf");
            if (file.exists() == false)
            {
                return "NanumBarunpenR.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_pen_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunpenB.ttf");
            if (file.exists() == false)
            {
                return "NanumBarunpenB.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_gothic).equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothic.ttf");
            if (file.exists() == false)
            {
                return "NanumBarunGothic.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_gothic_ultra_light).equals(fontName))
        {
            // The ultra-light, light and bold variants of this family are checked as separate
            // files, so one can be present while another is still missing.
            File file = new File(outputPath, "NanumBarunGothicUltraLight.ttf");
            if (file.exists() == false)
            {
                return "NanumBarunGothicUltraLight.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_gothic_light).equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothicLight.ttf");
            if (file.exists() == false)
            {
                return "NanumBarunGothicLight.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_barun_gothic_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothicBold.ttf");
                if (file.exists() == false)
                {
                    return "NanumBarunGothicBold.ttf";
                }
        }
        else if (context.getString(R.string.font_nanum_myeongjo_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumMyeongjoBold.ttf");
            if (file.exists() == false)
            {
                return "NanumMyeongjoBold.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_myeongjo_extra_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumMyeongjoExtraBold.ttf");
            if (file.exists() == false)
            {
                return "NanumMyeongjoExtraBold.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_squre_light).equals(fontName))
        {
            // The light, bold and extra-bold variants of this family are listed here, but its
            // regular variant is not, because createTypeface loads that one from assets.
            File file = new File(outputPath, "NanumSquareL.ttf");
            if (file.exists() == false)
            {
                return "NanumSquareL.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_squre_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumSquareB.ttf");
            if (file.exists() == false)
            {
                return "NanumSquareB.ttf";
            }
        }
        else if (context.getString(R.string.font_nanum_squre_extra_bold).equals(fontName))
        {
            File file = new File(outputPath, "NanumSquareEB.ttf");
                if (file.exists() == false)
                {
                    return "NanumSquareEB.ttf";
                }
        }
        else if (context.getString(R.string.font_tvn_medium).equals(fontName))
        {
            // The three tvn entries here are also three of the four names IsEditFont rejects.
            File file = new File(outputPath, "tvn_medium.ttf");
            if (file.exists() == false)
            {
                return "tvn_medium.ttf";
            }
        }
        else if (context.getString(R.string.font_tvn_light).equals(fontName))
        {
            File file = new File(outputPath, "tvn_light.ttf");
                if (file.exists() == false)
                {
                    return "tvn_light.ttf";
                }
            }
        else if (context.getString(R.string.font_tvn_bold).equals(fontName))
        {
            File file = new File(outputPath, "tvn_bold.ttf");
            if (file.exists() == false)
            {
                return "tvn_bold.ttf";
            }
        }
        else
        {
            // Names that are not downloadable, such as system families, bundled assets, or unknown
            // or null names, get null here, which is the same answer as a downloadable font that
            // is already present. A null result therefore does not tell the caller whether the
            // name was recognized.
            return null;
        }

        // Reached when a downloadable name matched and its file already exists, so nothing needs
        // fetching.
        return null;
    }

    /**
     * Tests fontName against the resource strings in a fixed order, and the first match decides
     * the source. System families go through Typeface.create, bundled fonts through
     * createFromAsset, and downloaded fonts through createFromFile after an existence check. It
     * writes into mTypeFaceMap, so it relies on GetTypeFace having created the map; it is private,
     * and GetTypeFace is its only caller in this class.
     */
    private static Typeface createTypeface(Context context, String fontName)
    {
        // Fetched up front for the asset branches even when the match turns out to be a system
        // family or a downloaded file.
        AssetManager mgr = context.getAssets();

        // The directory for downloaded fonts; it must match the one IsDownLoadFont checks, since
        // both use Configure.GetFileDir.
        File outputPath =Configure.GetFileDir(context);




        // The default name and the serif name below both produce SERIF in NORMAL style, but each
        // is cached under its own key, so the map holds two entries for the same kind of face.
        String font_default = context.getString(R.string.font_default);
        if (font_default.equals(fontName))
        {
            // Typeface.create with a family and a style derives a styled variant of a built-in
            // system family; nothing is read from assets or files.
            Typeface tmp =  Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            // The key is the resource string, which equals fontName at this point, so the next
            // GetTypeFace call with that name finds it.
            mTypeFaceMap.put(font_default,tmp);
            return tmp;

        }

        // The four serif entries differ only in the style constant passed: NORMAL, ITALIC, BOLD
        // and BOLD_ITALIC.
        String font_serif = context.getString(R.string.font_serif);
        if (font_serif.equals(fontName))
        {
            Typeface tmp = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            mTypeFaceMap.put(font_serif,tmp);
            return tmp;
        }

        String font_serif_italic =  context.getString(R.string.font_serif_italic);
        if (font_serif_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SERIF, Typeface.ITALIC);
            mTypeFaceMap.put(font_serif_italic,tmp);
            return tmp;
        }

        String font_serif_bold =  context.getString(R.string.font_serif_bold);
        if (font_serif_bold.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SERIF, Typeface.BOLD);
            mTypeFaceMap.put(font_serif_bold,tmp);
            return tmp;
        }

        // BOLD_ITALIC asks for both bold and italic at once.
        String font_serif_bold_itatic =  context.getString(R.string.font_serif_bold_itatic);
        if (font_serif_bold_itatic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
            mTypeFaceMap.put(font_serif_bold_itatic,tmp);
            return tmp;
        }

        // The sans-serif group repeats the serif pattern with Typeface.SANS_SERIF as the base
        // family and the same four styles.
        String font_sans_serif =  context.getString(R.string.font_sans_serif);
        if (font_sans_serif.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            mTypeFaceMap.put(font_sans_serif,tmp);
            return tmp;
        }

        String font_sans_serif_italic =  context.getString(R.string.font_sans_serif_italic);
        if (font_sans_serif_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            mTypeFaceMap.put(font_sans_serif_italic,tmp);
            return tmp;
        }

        String font_sans_serif_bold =  context.getString(R.string.font_sans_serif_bold);
        if (font_sans_serif_bold.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            mTypeFaceMap.put(font_sans_serif_bold,tmp);
            return tmp;
        }
        String font_sans_serif_bold_italic =  context.getString(R.string.font_sans_serif_bold_italic);
        if (font_sans_serif_bold_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            mTypeFaceMap.put(font_sans_serif_bold_italic,tmp);
            return tmp;
        }
        // The monospace group repeats the pattern with Typeface.MONOSPACE as the base family.
        String font_monospace =  context.getString(R.string.font_monospace);
        if (font_monospace.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
            mTypeFaceMap.put(font_monospace,tmp);
            return tmp;
        }
        String font_monospace_italic =  context.getString(R.string.font_monospace_italic);
        if (font_monospace_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.MONOSPACE, Typeface.ITALIC);
            mTypeFaceMap.put(font_monospace_italic,tmp);
            return tmp;
        }
        String font_monospace_bold =  context.getString(R.string.font_monospace_bold);
        if (font_monospace_bold.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
            mTypeFaceMap.put(font_monospace_bold,tmp);
            return tmp;
        }
        String font_monospace_bold_italic =  context.getString(R.string.font_monospace_bold_italic);
        if (font_monospace_bold_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
            mTypeFaceMap.put(font_monospace_bold_italic,tmp);
            return tmp;
        }
        // Typeface has no static constant for the condensed family, so it is requested by the
        // family name string, and the same four styles are applied.
        String font_sans_serif_condensed =  context.getString(R.string.font_sans_serif_condensed);
        if (font_sans_serif_condensed.equals(fontName))
        {
            Typeface tmp =  Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            mTypeFaceMap.put(font_sans_serif_condensed,tmp);
            return tmp;
        }
        String font_sans_serif_condensed_italic =  context.getString(R.string.font_sans_serif_condensed_italic);
        if (font_sans_serif_condensed_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create("sans-serif-condensed", Typeface.ITALIC);
            mTypeFaceMap.put(font_sans_serif_condensed_italic,tmp);
            return tmp;
        }
        String font_sans_serif_bold_condensed =  context.getString(R.string.font_sans_serif_bold_condensed);
        if (font_sans_serif_bold_condensed.equals(fontName))
        {
            Typeface tmp =  Typeface.create("sans-serif-condensed", Typeface.BOLD);
            mTypeFaceMap.put(font_sans_serif_bold_condensed,tmp);
            return tmp;
        }
        String font_sans_serif_bold_condensed_italic =  context.getString(R.string.font_sans_serif_bold_condensed_italic);
        if (font_sans_serif_bold_condensed_italic.equals(fontName))
        {
            Typeface tmp =  Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC);
            mTypeFaceMap.put(font_sans_serif_bold_condensed_italic,tmp);
            return tmp;
        }

        // Bundled font: createFromAsset reads the named file from the app's assets through mgr.
        // Unlike the file branches, there is no existence check before the load.
        String font_nanum_gothic =  context.getString(R.string.font_nanum_gothic);
        if (font_nanum_gothic.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "NanumGothic.ttf");
            mTypeFaceMap.put(font_nanum_gothic,tmp);
            return tmp;
        }
        // Downloadable font: it is loaded from the files directory instead of the assets, and
        // IsDownLoadFont reports the same file name when it is missing.
        String font_nanum_gothic_light =  context.getString(R.string.font_nanum_gothic_light);
        if (font_nanum_gothic_light.equals(fontName))
        {
            File file = new File(outputPath, "NanumGothicLight.ttf");
            // A missing file returns null without touching the map, so a later call checks the
            // file again rather than reusing a cached failure.
            if (file.exists() == false)
            {
                return null;
            }


            // createFromFile reads the face straight from the file in outputPath.
            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_gothic_light,tmp);
            return tmp;

        }
        // Same download-or-null pattern as the branch above, for the bold variant.
        String font_nanum_gothic_bold =  context.getString(R.string.font_nanum_gothic_bold);
        if (font_nanum_gothic_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumGothicBold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);

            mTypeFaceMap.put(font_nanum_gothic_bold,tmp);



            return tmp;
        }
        // The extra-bold variant is also downloaded, not bundled.
        String font_nanum_gothic_extra_bold =  context.getString(R.string.font_nanum_gothic_extra_bold);
        if (font_nanum_gothic_extra_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumGothicExtraBold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_gothic_extra_bold,tmp);
            return tmp;
        }
        // Both pen entries, this one and the bold one below, come from downloaded files.
        String font_nanum_barun_pen =  context.getString(R.string.font_nanum_barun_pen);
        if (font_nanum_barun_pen.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunpenR.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_pen,tmp);
            return tmp;
        }
        String font_nanum_barun_pen_bold =  context.getString(R.string.font_nanum_barun_pen_bold);
        if (font_nanum_barun_pen_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunpenB.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_pen_bold,tmp);
            return tmp;
        }
        // This family is bundled, so it needs no download even though its neighbours in the chain
        // do.
        String font_nanum_brush =  context.getString(R.string.font_nanum_brush);
        if (font_nanum_brush.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "NanumBrush.ttf");
            mTypeFaceMap.put(font_nanum_brush,tmp);
            return tmp;
        }
        // The four entries of this family, the regular one and the ultra-light, light and bold
        // variants below, are all downloaded files.
        String font_nanum_barun_gothic =  context.getString(R.string.font_nanum_barun_gothic);
        if (font_nanum_barun_gothic.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothic.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_gothic,tmp);
            return tmp;
        }
        String font_nanum_barun_gothic_ultra_light =  context.getString(R.string.font_nanum_barun_gothic_ultra_light);
        if (font_nanum_barun_gothic_ultra_light.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothicUltraLight.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_gothic_ultra_light,tmp);
            return tmp;
        }
        String font_nanum_barun_gothic_light =  context.getString(R.string.font_nanum_barun_gothic_light);
        if (font_nanum_barun_gothic_light.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothicLight.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_gothic_light,tmp);
            return tmp;
        }
        String font_nanum_barun_gothic_bold =  context.getString(R.string.font_nanum_barun_gothic_bold);
        if (font_nanum_barun_gothic_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumBarunGothicBold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_barun_gothic_bold,tmp);
            return tmp;
        }
        // The regular variant of this family is bundled, while its bold and extra-bold variants
        // just below are downloaded.
        String font_nanum_myeongjo =  context.getString(R.string.font_nanum_myeongjo);
        if (font_nanum_myeongjo.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "NanumMyeongjo.ttf");
            mTypeFaceMap.put(font_nanum_myeongjo,tmp);
            return tmp;
        }
        String font_nanum_myeongjo_bold =  context.getString(R.string.font_nanum_myeongjo_bold);
        if (font_nanum_myeongjo_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumMyeongjoBold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_myeongjo_bold,tmp);
            return tmp;
        }
        String font_nanum_myeongjo_extra_bold =  context.getString(R.string.font_nanum_myeongjo_extra_bold);
        if (font_nanum_myeongjo_extra_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumMyeongjoExtraBold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_myeongjo_extra_bold,tmp);
            return tmp;
        }
        // Bundled, so this name never appears in IsDownLoadFont.
        String font_nanum_pen =  context.getString(R.string.font_nanum_pen);
        if (font_nanum_pen.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "NanumPen.ttf");
            mTypeFaceMap.put(font_nanum_pen,tmp);
            return tmp;
        }
        // The regular variant is a bundled asset; the L, B and EB files below are downloaded.
        String font_nanum_squre =  context.getString(R.string.font_nanum_squre);
        if (font_nanum_squre.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "NanumSquareR.ttf");
            mTypeFaceMap.put(font_nanum_squre,tmp);
            return tmp;
        }
        String font_nanum_squre_light =  context.getString(R.string.font_nanum_squre_light);
        if (font_nanum_squre_light.equals(fontName))
        {
            File file = new File(outputPath, "NanumSquareL.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_squre_light,tmp);
            return tmp;
        }
        String font_nanum_squre_bold =  context.getString(R.string.font_nanum_squre_bold);
        if (font_nanum_squre_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumSquareB.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_squre_bold,tmp);
            return tmp;
        }
        String font_nanum_squre_extra_bold =  context.getString(R.string.font_nanum_squre_extra_bold);
        if (font_nanum_squre_extra_bold.equals(fontName))
        {
            File file = new File(outputPath, "NanumSquareEB.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_nanum_squre_extra_bold,tmp);
            return tmp;
        }
        // These four entries load .otf files, which createFromAsset reads just as it reads the
        // .ttf assets.
        String font_bm_dohyeon =  context.getString(R.string.font_bm_dohyeon);
        if (font_bm_dohyeon.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "BMDOHYEON_otf.otf");
            mTypeFaceMap.put(font_bm_dohyeon,tmp);
            return tmp;
        }
        String font_bm_hanna =  context.getString(R.string.font_bm_hanna);
        if (font_bm_hanna.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "BMHANNA_11yrs_otf.otf");
            mTypeFaceMap.put(font_bm_hanna,tmp);
            return tmp;
        }
        String font_bm_jua =  context.getString(R.string.font_bm_jua);
        if (font_bm_jua.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "BMJUA_otf.otf");
            mTypeFaceMap.put(font_bm_jua,tmp);
            return tmp;
        }
        String font_bm_yeonsung =  context.getString(R.string.font_bm_yeonsung);
        if (font_bm_yeonsung.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "BMYEONSUNG_otf.otf");
            mTypeFaceMap.put(font_bm_yeonsung,tmp);
            return tmp;
        }

        // The three entries in this group are all bundled assets.
        String font_gavia_bombaram =  context.getString(R.string.font_gavia_bombaram);
        if (font_gavia_bombaram.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "gabia_bombaram.ttf");
            mTypeFaceMap.put(font_gavia_bombaram,tmp);
            return tmp;
        }

        String font_gavia_solmee =  context.getString(R.string.font_gavia_solmee);
        if (font_gavia_solmee.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "gabia_solmee.ttf");
            mTypeFaceMap.put(font_gavia_solmee,tmp);
            return tmp;
        }

        String font_gavia_napjakblock =  context.getString(R.string.font_gavia_napjakblock);
        if (font_gavia_napjakblock.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "gabia_napjakBlock.ttf");
            mTypeFaceMap.put(font_gavia_napjakblock,tmp);
            return tmp;
        }


        // The three tvn variants are downloaded files and are also rejected by IsEditFont.
        String font_tvn_medium =  context.getString(R.string.font_tvn_medium);
        if (font_tvn_medium.equals(fontName))
        {
            File file = new File(outputPath, "tvn_medium.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_tvn_medium,tmp);
            return tmp;
        }
        String font_tvn_light =  context.getString(R.string.font_tvn_light);
        if (font_tvn_light.equals(fontName))
        {
            File file = new File(outputPath, "tvn_light.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_tvn_light,tmp);
            return tmp;
        }
        String font_tvn_bold =  context.getString(R.string.font_tvn_bold);
        if (font_tvn_bold.equals(fontName))
        {
            File file = new File(outputPath, "tvn_bold.ttf");
            if (file.exists() == false)
            {
                return null;
            }

            Typeface tmp =  Typeface.createFromFile(file);
            mTypeFaceMap.put(font_tvn_bold,tmp);
            return tmp;
        }
        // Bundled, so it needs no download, but IsEditFont still returns false for it.
        String font_swagger =  context.getString(R.string.font_swagger);
        if (font_swagger.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "SDSwaggerTTF.ttf");
            mTypeFaceMap.put(font_swagger,tmp);
            return tmp;
        }

        // The regular and bold variants of this family are both bundled assets.
        String font_yanolja_regular =  context.getString(R.string.font_yanolja_regular);
        if (font_yanolja_regular.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "yanolja_yache_regular.ttf");
            mTypeFaceMap.put(font_yanolja_regular,tmp);
            return tmp;
        }
        String font_yanolja_bold =  context.getString(R.string.font_yanolja_bold);
        if (font_yanolja_bold.equals(fontName))
        {
            Typeface tmp =  Typeface.createFromAsset(mgr, "yanolja_yache_bold.ttf");
            mTypeFaceMap.put(font_yanolja_bold,tmp);
            return tmp;
        }


        // No branch matched. The null is not cached, so each later GetTypeFace call with this name
        // runs the whole comparison chain again.
        return null;
    }

    /**
     * Maps a font name to the drawable that previews it, using the same comparison chain as
     * createTypeface. Every name createTypeface recognizes also has a branch here. Unknown and
     * null names fall back to R.drawable.font_serif, the same id as the default and serif names,
     * so the caller cannot detect an unknown name from the result.
     */
    public static int GetFontResID(Context context,  String fontName)
    {
        AssetManager mgr = context.getAssets();

        final File outputPath = Configure.GetFileDir(context);


        // The default name shares the serif drawable, which matches createTypeface building the
        // same SERIF NORMAL face for both names.
        String font_default = context.getString(R.string.font_default);
        if (font_default.equals(fontName))
        {
            return R.drawable.font_serif;
        }

        String font_serif = context.getString(R.string.font_serif);
        if (font_serif.equals(fontName))
        {
            return R.drawable.font_serif;

        }

        // The serif, sans-serif, monospace and condensed groups each map their four styles to
        // their own drawables, in the same order as createTypeface.
        String font_serif_italic =  context.getString(R.string.font_serif_italic);
        if (font_serif_italic.equals(fontName))
        {
            return R.drawable.font_serif_italic;
        }

        String font_serif_bold =  context.getString(R.string.font_serif_bold);
        if (font_serif_bold.equals(fontName))
        {
            return R.drawable.font_serif_bold;
        }

        String font_serif_bold_itatic =  context.getString(R.string.font_serif_bold_itatic);
        if (font_serif_bold_itatic.equals(fontName))
        {
            return R.drawable.font_serif_bold_itatic;
        }

        String font_sans_serif =  context.getString(R.string.font_sans_serif);
        if (font_sans_serif.equals(fontName))
        {
            return R.drawable.font_sans_serif;
        }

        String font_sans_serif_italic =  context.getString(R.string.font_sans_serif_italic);
        if (font_sans_serif_italic.equals(fontName))
        {
            return R.drawable.font_sans_serif_italic;
        }

        String font_sans_serif_bold =  context.getString(R.string.font_sans_serif_bold);
        if (font_sans_serif_bold.equals(fontName))
        {
            return R.drawable.font_sans_serif_bold;
        }
        String font_sans_serif_bold_italic =  context.getString(R.string.font_sans_serif_bold_italic);
        if (font_sans_serif_bold_italic.equals(fontName))
        {
            return R.drawable.font_sans_serif_bold_italic;
        }
        String font_monospace =  context.getString(R.string.font_monospace);
        if (font_monospace.equals(fontName))
        {
            return R.drawable.font_monospace;
        }
        String font_monospace_italic =  context.getString(R.string.font_monospace_italic);
        if (font_monospace_italic.equals(fontName))
        {
            return R.drawable.font_monospace_italic;
        }
        String font_monospace_bold =  context.getString(R.string.font_monospace_bold);
        if (font_monospace_bold.equals(fontName))
        {
            return R.drawable.font_monospace_bold;
        }
        String font_monospace_bold_italic =  context.getString(R.string.font_monospace_bold_italic);
        if (font_monospace_bold_italic.equals(fontName))
        {
            return R.drawable.font_monospace_bold_italic;
        }
        String font_sans_serif_condensed =  context.getString(R.string.font_sans_serif_condensed);
        if (font_sans_serif_condensed.equals(fontName))
        {
            return R.drawable.font_sans_serif_condensed;
        }
        String font_sans_serif_condensed_italic =  context.getString(R.string.font_sans_serif_condensed_italic);
        if (font_sans_serif_condensed_italic.equals(fontName))
        {
            return R.drawable.font_sans_serif_condensed_italic;
        }
        String font_sans_serif_bold_condensed =  context.getString(R.string.font_sans_serif_bold_condensed);
        if (font_sans_serif_bold_condensed.equals(fontName))
        {
            return R.drawable.font_sans_serif_bold_condensed;
        }
        String font_sans_serif_bold_condensed_italic =  context.getString(R.string.font_sans_serif_bold_condensed_italic);
        if (font_sans_serif_bold_condensed_italic.equals(fontName))
        {
            return R.drawable.font_sans_serif_bold_condensed_italic;
        }

        // The drawable is returned whether or not a downloadable font's file is present, so a
        // preview can be shown before the font is fetched.
        String font_nanum_gothic =  context.getString(R.string.font_nanum_gothic);
        if (font_nanum_gothic.equals(fontName))
        {
            return R.drawable.font_nanum_gothic;
        }
        String font_nanum_gothic_light =  context.getString(R.string.font_nanum_gothic_light);
        if (font_nanum_gothic_light.equals(fontName))
        {
            return R.drawable.font_nanum_gothic_light;
        }
        String font_nanum_gothic_bold =  context.getString(R.string.font_nanum_gothic_bold);
        if (font_nanum_gothic_bold.equals(fontName))
        {
            return R.drawable.font_nanum_gothic_bold;
        }
        String font_nanum_gothic_extra_bold =  context.getString(R.string.font_nanum_gothic_extra_bold);
        if (font_nanum_gothic_extra_bold.equals(fontName))
        {
            return R.drawable.font_nanum_gothic_extra_bold;
        }
        String font_nanum_barun_pen =  context.getString(R.string.font_nanum_barun_pen);
        if (font_nanum_barun_pen.equals(fontName))
        {
            return R.drawable.font_nanum_barun_pen;
        }
        String font_nanum_barun_pen_bold =  context.getString(R.string.font_nanum_barun_pen_bold);
        if (font_nanum_barun_pen_bold.equals(fontName))
        {
            return R.drawable.font_nanum_barun_pen_bold;
        }
        // The bundled and downloaded entries are mixed in this chain; the order only matters if
        // two resource strings have the same text, in which case the first one wins.
        String font_nanum_brush =  context.getString(R.string.font_nanum_brush);
        if (font_nanum_brush.equals(fontName))
        {
            return R.drawable.font_nanum_brush;
        }
        String font_nanum_barun_gothic =  context.getString(R.string.font_nanum_barun_gothic);
        if (font_nanum_barun_gothic.equals(fontName))
        {
            return R.drawable.font_nanum_barun_gothic;
        }
        String font_nanum_barun_gothic_ultra_light =  context.getString(R.string.font_nanum_barun_gothic_ultra_light);
        if (font_nanum_barun_gothic_ultra_light.equals(fontName))
        {
            return R.drawable.font_nanum_barun_gothic_ultra_light;
        }
        String font_nanum_barun_gothic_light =  context.getString(R.string.font_nanum_barun_gothic_light);
        if (font_nanum_barun_gothic_light.equals(fontName))
        {
            return R.drawable.font_nanum_barun_gothic_light;
        }
        String font_nanum_barun_gothic_bold =  context.getString(R.string.font_nanum_barun_gothic_bold);
        if (font_nanum_barun_gothic_bold.equals(fontName))
        {
            return R.drawable.font_nanum_barun_gothic_bold;
        }
        String font_nanum_myeongjo =  context.getString(R.string.font_nanum_myeongjo);
        if (font_nanum_myeongjo.equals(fontName))
        {
            return R.drawable.font_nanum_myeongjo;
        }
        String font_nanum_myeongjo_bold =  context.getString(R.string.font_nanum_myeongjo_bold);
        if (font_nanum_myeongjo_bold.equals(fontName))
        {
            return R.drawable.font_nanum_myeongjo_bold;
        }
        String font_nanum_myeongjo_extra_bold =  context.getString(R.string.font_nanum_myeongjo_extra_bold);
        if (font_nanum_myeongjo_extra_bold.equals(fontName))
        {
            return R.drawable.font_nanum_myeongjo_extra_bold;
        }
        String font_nanum_pen =  context.getString(R.string.font_nanum_pen);
        if (font_nanum_pen.equals(fontName))
        {
            return R.drawable.font_nanum_pen;
        }
        String font_nanum_squre =  context.getString(R.string.font_nanum_squre);
        if (font_nanum_squre.equals(fontName))
        {
            return R.drawable.font_nanum_squre;
        }
        String font_nanum_squre_light =  context.getString(R.string.font_nanum_squre_light);
        if (font_nanum_squre_light.equals(fontName))
        {
            return R.drawable.font_nanum_squre_light;
        }
        String font_nanum_squre_bold =  context.getString(R.string.font_nanum_squre_bold);
        if (font_nanum_squre_bold.equals(fontName))
        {
            return R.drawable.font_nanum_squre_bold;
        }
        String font_nanum_squre_extra_bold =  context.getString(R.string.font_nanum_squre_extra_bold);
        if (font_nanum_squre_extra_bold.equals(fontName))
        {
            return R.drawable.font_nanum_squre_extra_bold;
        }
        // The four entries in this group each map to their own drawable, just as each loads its
        // own .otf asset.
        String font_bm_dohyeon =  context.getString(R.string.font_bm_dohyeon);
        if (font_bm_dohyeon.equals(fontName))
        {
            return R.drawable.font_bm_dohyeon;
        }
        String font_bm_hanna =  context.getString(R.string.font_bm_hanna);
        if (font_bm_hanna.equals(fontName))
        {
            return R.drawable.font_bm_hanna;
        }
        String font_bm_jua =  context.getString(R.string.font_bm_jua);
        if (font_bm_jua.equals(fontName))
        {
            return R.drawable.font_bm_jua;
        }
        String font_bm_yeonsung =  context.getString(R.string.font_bm_yeonsung);
        if (font_bm_yeonsung.equals(fontName))
        {
            return R.drawable.font_bm_yeonsung;
        }
        // The tvn entries come in a different order here than in createTypeface, which changes no
        // result because each test is independent.
        String font_tvn_medium =  context.getString(R.string.font_tvn_medium);
        if (font_tvn_medium.equals(fontName))
        {
            return R.drawable.font_tvn_medium;
        }
        String font_tvn_bold =  context.getString(R.string.font_tvn_bold);
        if (font_tvn_bold.equals(fontName))
        {
            return R.drawable.font_tvn_bold;
        }
        String font_tvn_light =  context.getString(R.string.font_tvn_light);
        if (font_tvn_light.equals(fontName))
        {
            return R.drawable.font_tvn_light;
        }

        // The three bundled entries of this group follow, again each with its own drawable.
        String font_gavia_bombaram =  context.getString(R.string.font_gavia_bombaram);
        if (font_gavia_bombaram.equals(fontName))
        {
            return R.drawable.font_gavia_bombaram;
        }
        String font_gavia_napjakblock =  context.getString(R.string.font_gavia_napjakblock);
        if (font_gavia_napjakblock.equals(fontName))
        {
            return R.drawable.font_gavia_napjakblock;
        }
        String font_gavia_solmee =  context.getString(R.string.font_gavia_solmee);
        if (font_gavia_solmee.equals(fontName))
        {
            return R.drawable.font_gavia_solmee;
        }

        // The regular and bold variants each have their own preview.
        String font_yanolja_regular =  context.getString(R.string.font_yanolja_regular);
        if (font_yanolja_regular.equals(fontName))
        {
            return R.drawable.font_yanolja_regular;
        }

        String font_yanolja_bold =  context.getString(R.string.font_yanolja_bold);
        if (font_yanolja_bold.equals(fontName))
        {
            return R.drawable.font_yanolja_bold;
        }

        // The last explicit entry; anything still unmatched falls to the serif preview below.
        String font_swagger =  context.getString(R.string.font_swagger);
        if (font_swagger.equals(fontName))
        {
            return R.drawable.font_swagger;
        }


        // Fallback for null, unknown, or future names, which are shown with the serif preview.
        return R.drawable.font_serif;

    }


    /**
     * Returns false for exactly four names, the three tvn variants and swagger, and true for every
     * other input, including unknown and null names. The resource strings are looked up again on
     * each call.
     */
    public static boolean IsEditFont(Context context,  String font)
    {
        // equals is called on the resource string, so a null font simply compares false here and
        // in the tests below.
        String font_tvn_medium =  context.getString(R.string.font_tvn_medium);
        if (font_tvn_medium.equals(font))
            return false;

        String font_tvn_light =  context.getString(R.string.font_tvn_light);
        if (font_tvn_light.equals(font))
            return false;

        String font_tvn_bold =  context.getString(R.string.font_tvn_bold);
        if (font_tvn_bold.equals(font))
            return false;

        String font_swagger =  context.getString(R.string.font_swagger);
        if (font_swagger.equals(font))
            return false;

        // Any name not rejected above counts as editable, including names that no other method
        // here recognizes.
        return true;
    }
}
