/*
 * Shared constants: screen or request codes 1 to 5, an exit key, three state strings with failed
 * being null, and list-size limits.
 */
package peltevio.xiaoshuo.utils;

public interface ConstantUtils {

    int FIND_CARPORT_LIST = 1;
    int PARKING_DETAIL = 2;
    int CARPORT_DETAIL = 3;
    int NAVI_FRAGMENT = 4;
    int SEARCH_MAP = 5;

    String EXIT_APP = "exit_app";

    String STATE_SUCCESSED = "peltevio";

    String STATE_LOADING = "zs";

    String STATE_FAILED = null;

    int PAGER_ROWS = 7;

    int MAX_ITEM_LOAD_MORE = 5;
}
