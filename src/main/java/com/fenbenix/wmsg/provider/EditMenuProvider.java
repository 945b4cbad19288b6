/*
 * Builds the editor's menu bars as EditMenuView instances, each call returning a new view that is
 * already visible. Every factory goes through createMenu to attach the listener, then sets main or
 * sub mode, adds its entries and tags the view with a fixed string. Each entry is added with an
 * icon resource, a label string and an integer. Within a menu the integers do not follow the order
 * of the calls, so reordering lines keeps each entry's number.
 */
package com.fenbenix.wmsg.provider;

import android.content.Context;
import android.view.View;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.EditMenuView;

public class EditMenuProvider {
    /**
     * Shared by every factory, so each menu has its listener attached before any entry is added.
     */
    private static EditMenuView createMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = new EditMenuView(context);
        menuView.setListener(menuListener);
        return  menuView;
    }
    /**
     * Main editing bar with ten entries, one per editing area.
     */
    public static View createMainMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context,menuListener);
        // This is the only menu built in MODE_MAIN; every other factory uses MODE_SUB.
        menuView.setMenuMode(EditMenuView.MODE_MAIN);
        //@formatter:off
        menuView.addItem(R.drawable.ic_collections_white_24dp,    R.string.edit_sort,          0);
        // Taken in the order added, the numbers run 0, 7, 1, 2, 5, 8, 9, 3, 4, 6. Each of 0 to 9
        // appears once, so the next unused number is 10.
        menuView.addItem(R.drawable.menu_letter,                  R.string.edit_letter,        7);
        menuView.addItem(R.drawable.ic_audiotrack_white_24dp,     R.string.edit_music,         1);
        menuView.addItem(R.drawable.ic_access_time_24dp,          R.string.edit_time,          2);
        menuView.addItem(R.drawable.ic_subtitles_white_24dp,      R.string.edit_text,          5);
        menuView.addItem(R.drawable.ic_texture_white_24dp,        R.string.edit_photo_back,    8);
        menuView.addItem(R.drawable.ic_rounded_corner_white_24dp, R.string.edit_photo_border,  9);
        menuView.addItem(R.drawable.ic_view_carousel_white_24dp,  R.string.edit_transition,    3);
        menuView.addItem(R.drawable.ic_movie_filter_white_24px,   R.string.edit_filter,        4);
        menuView.addItem(R.drawable.ic_tag_faces_white_24dp,      R.string.edit_sticker,       6);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        // Each menu gets a distinct tag string, so views can be told apart by tag. Any lookup by
        // tag must use the literal exactly as written in these factories.
        menuView.setTag("main");
        return  menuView;
    }
    public static View createPhotoMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);

        //@formatter:off
        menuView.addItem(R.drawable.ic_sort_white_24dp,                   R.string.edit_photo_sort,		0);
        // The photo list menu numbers its seven entries 0 to 6 in the order they are added.
        menuView.addItem(R.drawable.ic_add_to_photos_white_24dp,          R.string.edit_photo_addphoto,	1);
        menuView.addItem(R.drawable.iconmonstr_file_8_whtie_24dp,         R.string.edit_photo_addblank,	2);
        menuView.addItem(R.drawable.ic_content_copy_white_24dp,           R.string.edit_photo_copy,		3);
        menuView.addItem(R.drawable.ic_delete_24px,                       R.string.edit_photo_delete,	4);
        menuView.addItem(R.drawable.iconmonstr_forward_white_24dp,        R.string.edit_photo_movenext,	5);
        menuView.addItem(R.drawable.iconmonstr_backward_white_24dp,       R.string.edit_photo_movepre,	6);
        //@formatter:on

        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("photo");

        return  menuView;
    }

    /**
     * The off entry is 0, the pop, flop, dissolve and flick group uses 10 to 13, and the push and
     * cover groups use 2 to 9. Number 1 is unused, so the numbers do not rise in the order the
     * entries are added.
     */
    public static View createTransitionMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.iconmonstr_forbidden_white,      R.string.edit_trans_off,         0);

        // The numbers jump from 0 to 10 here and return to 2 for the push group below.
        menuView.addItem(R.drawable.ic_pop_white,                    R.string.edit_trans_pop,          10);
        menuView.addItem(R.drawable.ic_flop_white,                   R.string.edit_trans_flop,         11);
        menuView.addItem(R.drawable.ic_dissolve_white,               R.string.edit_trans_dissolve,     12);
        menuView.addItem(R.drawable.ic_flick_white,                  R.string.edit_trans_flick,        13);

        menuView.addItem(R.drawable.ic_push_left_white,              R.string.edit_trans_pushleft,     2);
        menuView.addItem(R.drawable.ic_push_right_white,             R.string.edit_trans_pushright,    3);
        menuView.addItem(R.drawable.ic_push_up_white,                R.string.edit_trans_pushup,       4);
        menuView.addItem(R.drawable.ic_push_down_white,              R.string.edit_trans_pushdown,     5);

        menuView.addItem(R.drawable.ic_cover_left_white,             R.string.edit_trans_coverleft,    6);
        menuView.addItem(R.drawable.ic_cover_right_white,            R.string.edit_trans_coverright,   7);
        menuView.addItem(R.drawable.ic_cover_up_white,               R.string.edit_trans_coverup,      8);
        menuView.addItem(R.drawable.ic_cover_down_white,             R.string.edit_trans_coverdown,    9);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("transition");
        return  menuView;
    }


    /**
     * The subtitle actions are numbered 0 to 5 in the order added. The letter menu reuses these
     * numbers for edit, align, font, size and colour, but its 2 means speed where here it means
     * effect.
     */
    public static View createSubtitleMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.ic_mode_edit_24px,                R.string.edit_text_edit,          0);
        menuView.addItem(R.drawable.ic_format_align_justify_white_24dp,R.string.edit_text_align,         1);
        menuView.addItem(R.drawable.ic_toys_white_24px,                R.string.edit_text_effect,        2);
        menuView.addItem(R.drawable.ic_title_white_24px,               R.string.edit_text_font,          3);
        menuView.addItem(R.drawable.ic_format_size_white_24px,         R.string.edit_text_size,          4);
        menuView.addItem(R.drawable.ic_format_color_text_white_24px,   R.string.edit_text_color,         5);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("subtitle");
        return  menuView;
    }
    public static View createLetterMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        // The trash entry is added first but numbered 6, after the text actions 0 to 5, so its
        // position in the bar and its number differ.
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.ic_delete_24px,                   R.string.common_trash,             6);
        menuView.addItem(R.drawable.ic_mode_edit_24px,                R.string.edit_text_edit,          0);
        menuView.addItem(R.drawable.ic_format_align_justify_white_24dp,R.string.edit_text_align,         1);
        menuView.addItem(R.drawable.ic_directions_run_white_24px,      R.string.common_speed,            2);
        menuView.addItem(R.drawable.ic_title_white_24px,               R.string.edit_text_font,          3);
        menuView.addItem(R.drawable.ic_format_size_white_24px,         R.string.edit_text_size,          4);
        menuView.addItem(R.drawable.ic_format_color_text_white_24px,   R.string.edit_text_color,         5);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("letter");
        return menuView;
    }

    /**
     * The sticker entries are numbered 1 to 6 in the order added; 0 is not used.
     */
    public static View createStickerMenu(Context context, EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.ic_toys_white_24px,                R.string.edit_sticker_effect,     1);
        menuView.addItem(R.drawable.ic_content_copy_white_24dp,        R.string.edit_sticker_copy,       2);
        menuView.addItem(R.drawable.ic_flip_to_front_white_24px,       R.string.edit_sticker_layer_up,   3);
        menuView.addItem(R.drawable.ic_flip_to_back_white_24px,        R.string.edit_sticker_layer_down, 4);
        menuView.addItem(R.drawable.ic_flip_white_24px,                R.string.edit_sticker_flip,       5);
        menuView.addItem(R.drawable.ic_mirror_white_24px,              R.string.edit_sticker_mirror,     6);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("sticker");
        return  menuView;
    }
    /**
     * Three entries numbered 0 to 2. The tag is "dwawer" exactly as written, and any tag
     * comparison has to use that same spelling.
     */
    public static View createDrawerMenu(Context context,EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.iconfinder_plus_white_24dp,       R.string.edit_draw_add,           0);
        menuView.addItem(R.drawable.ic_delete_24px,                   R.string.edit_draw_clear,         1);
        menuView.addItem(R.drawable.ic_toys_white_24px,                R.string.edit_draw_effect,        2);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("dwawer");
        return menuView;
    }
    /**
     * The photo editing entries are numbered 0 and then 3 to 13 in the order added, leaving 1 and
     * 2 unused. Each rotate, mirror, flip, zoom and move action has its own number.
     */
    public static View createPhotoEditMenu(Context context,EditMenuView.EditMenuInterface menuListener)
    {
        EditMenuView menuView = createMenu(context, menuListener);
        menuView.setMenuMode(EditMenuView.MODE_SUB);
        //@formatter:off
        menuView.addItem(R.drawable.ic_refresh_white_24px,                    R.string.edit_photo_original,		0);
        menuView.addItem(R.drawable.ic_rotate_90_degrees_ccw_white_24px,      R.string.edit_photo_rotate90,		3);
        menuView.addItem(R.drawable.ic_rotate_left_white_24px,                R.string.edit_photo_rotateleft,	4);
        menuView.addItem(R.drawable.ic_rotate_right_white_24px,               R.string.edit_photo_rotateright,	5);
        menuView.addItem(R.drawable.ic_mirror_white_24px,                     R.string.edit_photo_mirror,		6);
        menuView.addItem(R.drawable.ic_flip_white_24px,                       R.string.edit_photo_flip,			7);
        menuView.addItem(R.drawable.ic_zoom_in_white_24px,                    R.string.edit_photo_zoomin,		8);
        menuView.addItem(R.drawable.ic_zoom_out_white_24px,                   R.string.edit_photo_zoomout,		9);
        menuView.addItem(R.drawable.ic_arrow_back_white_24px,                 R.string.edit_photo_moveleft,		10);
        menuView.addItem(R.drawable.ic_arrow_forward_white_24px,              R.string.edit_photo_moveright,	11);
        menuView.addItem(R.drawable.ic_arrow_upward_white_24px,               R.string.edit_photo_moveup,		12);
        menuView.addItem(R.drawable.ic_arrow_downward_white_24px,             R.string.edit_photo_movedown,		13);
        //@formatter:on
        menuView.setVisibility(View.VISIBLE);
        menuView.setTag("photoedit");
        return  menuView;
    }
}
