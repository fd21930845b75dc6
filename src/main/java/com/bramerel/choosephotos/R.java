package com.bramerel.choosephotos;

public final class R {
    public static final class anim {
        public static final int push_bottom_in = 0x7f040008;
        public static final int push_bottom_out = 0x7f04000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }
    public static final class drawable {
        public static final int add_new_pic = 0x7f020002;
        public static final int albums_bg = 0x7f020003;
        public static final int back_icon = 0x7f020004;
        public static final int bcg = 0x7f020005;
        public static final int btn_blue_background = 0x7f020007;
        public static final int btn_left = 0x7f020008;
        public static final int btn_press_blue_background = 0x7f020009;
        public static final int button_left = 0x7f02000d;
        public static final int button_left_pressed = 0x7f02000e;
        public static final int button_right = 0x7f02000f;
        public static final int default_pic = 0x7f020011;
        public static final int delete = 0x7f020014;
        public static final int ic_launcher = 0x7f02001d;
        public static final int image_default_progress = 0x7f020038;
        public static final int image_selected_icon = 0x7f020039;
        public static final int image_unselected_icon = 0x7f02003a;
        public static final int main_background = 0x7f020045;
        public static final int photo_background = 0x7f020047;
        public static final int photo_bg = 0x7f020048;
        public static final int top = 0x7f02004e;
        public static final int wallpaper = 0x7f02009e;
    }
    public static final class id {
        public static final int action_settings = 0x7f080129;
        public static final int album_gridview = 0x7f0800bb;
        public static final int btnBack = 0x7f08003e;
        public static final int btnCheck = 0x7f080040;
        public static final int btnFinish = 0x7f080042;
        public static final int btn_cancel = 0x7f08004a;
        public static final int btn_pick_photo = 0x7f080049;
        public static final int btn_take_photo = 0x7f080048;
        public static final int cancelBtn = 0x7f0800ba;
        public static final int finishBtn = 0x7f0800bc;
        public static final int footer = 0x7f080041;
        public static final int header = 0x7f08003d;
        public static final int img_view = 0x7f08007e;
        public static final int iv_photo = 0x7f08001f;
        public static final int localFileGridItemImageBorder = 0x7f0800c0;
        public static final int menu = 0x7f0800b9;
        public static final int photo_album_chooseNum = 0x7f08003f;
        public static final int photo_gridview = 0x7f0800bd;
        public static final int photo_img_view = 0x7f0800be;
        public static final int photo_select = 0x7f0800bf;
        public static final int photoalbum_item_image = 0x7f0800c1;
        public static final int photoalbum_item_name = 0x7f0800c2;
        public static final int pop_layout = 0x7f080047;
        public static final int tv_current_matrix = 0x7f080020;
        public static final int view_pager = 0x7f08003c;
    }
    public static final class layout {
        public static final int activity_image_viewer = 0x7f030005;
        public static final int activity_main = 0x7f030008;
        public static final int activity_view_pager = 0x7f03000d;
        public static final int activity_view_pager_delete = 0x7f03000e;
        public static final int activity_view_pager_view = 0x7f03000f;
        public static final int alert_dialog = 0x7f030012;
        public static final int image_add_grid_item = 0x7f030018;
        public static final int list_album = 0x7f030022;
        public static final int list_album_gridview = 0x7f030023;
        public static final int list_album_gridview_item = 0x7f030024;
        public static final int list_album_item = 0x7f030025;
    }
    public static final class menu {
        public static final int main = 0x7f0a0001;
    }
    public static final class string {
        public static final int action_settings = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int cancel = 0x7f060005;
        public static final int hello_world = 0x7f060002;
        public static final int photo = 0x7f060006;
        public static final int pick_from_album = 0x7f060004;
        public static final int take_photo = 0x7f060003;
    }
    public static final class style {
        public static final int AnimBottom = 0x7f070002;
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
