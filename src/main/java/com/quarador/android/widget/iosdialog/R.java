package com.quarador.android.widget.iosdialog;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}
		public static final int iossheet_in = 2130771984;
		public static final int iossheet_out = 2130771985;
	}

	public static final class color {
		private color() {
		}
		public static final int ios_bg = 2131099726;
		public static final int ios_blue = 2131099727;
		public static final int ios_btn_normal = 2131099728;
		public static final int ios_btn_press = 2131099729;
		public static final int ios_grey = 2131099730;
		public static final int ios_red = 2131099731;
	}

	public static final class dimen {
		private dimen() {
		}
		public static final int ios_dialog_radius = 2131165332;
		public static final int ios_sheet_dialog_radius = 2131165333;
	}

	public static final class drawable {
		private drawable() {
		}
		public static final int iosdialog_bg = 2131230911;
		public static final int iosdialog_left_btn_normal = 2131230912;
		public static final int iosdialog_left_btn_press = 2131230913;
		public static final int iosdialog_left_btn_selector = 2131230914;
		public static final int iosdialog_right_btn_normal = 2131230915;
		public static final int iosdialog_right_btn_press = 2131230916;
		public static final int iosdialog_right_btn_selector = 2131230917;
		public static final int iosdialog_sigle_btn_normal = 2131230918;
		public static final int iosdialog_sigle_btn_press = 2131230919;
		public static final int iosdialog_sigle_btn_selector = 2131230920;
		public static final int iossheet_bottom_btn_normal = 2131230921;
		public static final int iossheet_bottom_btn_press = 2131230922;
		public static final int iossheet_bottom_btn_selector = 2131230923;
		public static final int iossheet_middle_btn_normal = 2131230924;
		public static final int iossheet_middle_btn_press = 2131230925;
		public static final int iossheet_middle_btn_selector = 2131230926;
		public static final int iossheet_sigle_btn_normal = 2131230927;
		public static final int iossheet_sigle_btn_press = 2131230928;
		public static final int iossheet_sigle_btn_selector = 2131230929;
		public static final int iossheet_top_btn_normal = 2131230930;
		public static final int iossheet_top_btn_press = 2131230931;
		public static final int iossheet_top_btn_selector = 2131230932;
	}

	public static final class id {
		private id() {
		}
		public static final int btn_cancel = 2131361862;
		public static final int btn_item = 2131361863;
		public static final int btns_panel = 2131361865;
		public static final int cancel_btn = 2131361868;
		public static final int confirm_btn = 2131361889;
		public static final int dialog_layout = 2131361907;
		public static final int horizontal_line = 2131361984;
		public static final int line = 2131362026;
		public static final int message = 2131362033;
		public static final int message_layout = 2131362034;
		public static final int title = 2131362206;
		public static final int vertical_line = 2131362229;
	}

	public static final class layout {
		private layout() {
		}
		public static final int ios_dialog = 2131558463;
		public static final int ios_sheet_dialog = 2131558464;
		public static final int ios_sheet_item = 2131558465;
	}

	public static final class string {
		private string() {
		}
		public static final int ios_dialog_default_ok = 2131689600;
		public static final int iossheet_cancel = 2131689601;
	}

	public static final class style {
		private style() {
		}
		public static final int ios_dialog_style = 2131755520;
		public static final int ios_sheet_anim = 2131755521;
		public static final int ios_sheet_style = 2131755522;
	}
}
