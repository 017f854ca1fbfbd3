/*
 * Named int constants in the same form as the drawable set: compile-time values that the compiler
 * copies into callers, rising strictly in declaration order. The abc_ entries start at 2131951674
 * and jump from 2131951679 to 2131951693. app_name and the two demo labels stand apart from them.
 */
package app.res;

public final class StringRes {

    public final static int abc_action_bar_home_description = 2131951674;
    public final static int abc_action_bar_up_description = 2131951675;
    public final static int abc_action_menu_overflow_description = 2131951676;
    public final static int abc_action_mode_done = 2131951677;
    public final static int abc_activity_chooser_view_see_all = 2131951678;
    public final static int abc_activitychooserview_choose_application = 2131951679;
    public final static int abc_searchview_description_clear = 2131951693;
    public final static int abc_searchview_description_query = 2131951694;
    public final static int abc_searchview_description_search = 2131951695;
    public final static int abc_searchview_description_submit = 2131951696;
    public final static int abc_searchview_description_voice = 2131951697;
    public final static int abc_shareactionprovider_share_with = 2131951698;
    public final static int abc_shareactionprovider_share_with_application = 2131951699;
    public final static int abc_toolbar_collapse_description = 2131951700;
    public final static int app_name = 2131951783;
    public final static int demo_max_label = 2131952107;
    public final static int demo_min_label = 2131952108;
}
