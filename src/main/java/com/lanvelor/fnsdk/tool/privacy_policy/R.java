package com.lanvelor.fnsdk.tool.privacy_policy;

public final class R
{

	public final static class drawable
	{

		public static final int fnsdk_demo_app_icon = 2130771968;
	}

	public final static class layout
	{

		public static final int activity_fnsdk_crashcatch2 = 2131558427;
		public static final int activity_policy = 2131558428;
		public static final int fnsdk_demo_activity_main_v2 = 2131558433;
		public static final int fnsdk_demo_div_line = 2131558434;
		public static final int fnsdk_demo_panel_view = 2131558435;
		public static final int fnsdk_demo_panel_view_tab_btn = 2131558436;
		public static final int fnsdk_demo_trace_list_item = 2131558437;
	}

	public final static class id
	{

		public static final int fn_btn_clear = 2130772065;
		public static final int fn_div_line_title = 2130772073;
		public static final int fn_layout_all = 2130772074;
		public static final int fn_layout_custom = 2130772075;
		public static final int fn_layout_trace = 2130772076;
		public static final int fn_line_for_horizontal = 2130772077;
		public static final int fn_line_for_vertical = 2130772078;
		public static final int fn_list = 2130772079;
		public static final int fn_panel_layout = 2130772080;
		public static final int fn_panel_layout_content = 2130772081;
		public static final int fn_panel_layout_title = 2130772082;
		public static final int fn_panel_layout_title_extra = 2130772083;
		public static final int fn_panel_layout_title_tab = 2130772084;
		public static final int fn_panel_tab_btn = 2130772085;
		public static final int fn_panel_tab_btn_bg = 2130772086;
		public static final int fn_title = 2130772087;
		public static final int fn_trace_tv_expand = 2130772088;
		public static final int fn_trace_tv_msg = 2130772089;
	}

	public final static class string
	{

		public static final int fnsdk_demo_app_name = 2130903099;
	}

	public final static class xml
	{

		public static final int fn_file_paths = 2131689473;
	}
}
