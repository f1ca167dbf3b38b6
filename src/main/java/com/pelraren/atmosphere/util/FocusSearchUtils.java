/*
 * Custom D-pad focus routing for lists and grids. dispatchKeyEvent turns left/right presses into
 * focusSearch, which overrides the default only when the focused item is at an end of its
 * RecyclerView and nothing lies further that way; it then jumps into the container of the view
 * found below or above. focusFind moves focus sideways past translucent views, and focusGridFind
 * computes grid moves from adapter positions and spanCount, stepping over placeholder cells.
 */
package com.pelraren.atmosphere.util;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraren.atmosphere.R;
import com.pelraren.common.common.KLog;

public class FocusSearchUtils {

    public static final String DEFAULT_FOCUS_SEARCH = "default_focus_search";
    /**
     * Returns null for up/down, and for left/right whenever the normal search finds a view or the
     * current view is not at a RecyclerView end.
     */
    public static View focusSearch(ViewGroup viewGroup, View currentView, int direction){
        View  nextView = null;

        if (direction==View.FOCUS_RIGHT||direction==View.FOCUS_LEFT){
            nextView = FocusFinder.getInstance().findNextFocus(viewGroup, currentView, direction);
            if (findView(currentView,direction)&&nextView==null){
                // Overflow to the right searches downward and overflow to the left searches
                // upward, e.g. right on the last item of a row lands in the row below.
                View next = FocusFinder.getInstance().findNextFocus(viewGroup, currentView, direction==View.FOCUS_RIGHT?View.FOCUS_DOWN:View.FOCUS_UP);
                if (next!=null){
                    final ViewParent parent = next.getParent();
                    if (parent!=null&&parent instanceof ViewGroup){
                        ViewGroup parentViewGroup = (ViewGroup) parent;
                        // First child when moving right, last child when moving left, so focus
                        // enters the new container from the side it was heading toward.
                        int index = direction==View.FOCUS_RIGHT?0:parentViewGroup.getChildCount()-1;
                        nextView = parentViewGroup.getChildAt(index);
                        return nextView;
                    }
                    // If the found view's parent is not a ViewGroup, the found view itself
                    // receives focus.
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * True only when currentView is a direct RecyclerView child at the last adapter position
     * (right) or the first (left); a NO_POSITION of -1 also counts as the start for left.
     */
    private static boolean findView(View currentView, int direction){
       final ViewParent parent = currentView.getParent();
        if (parent instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView)parent;
            if (direction==View.FOCUS_RIGHT&&recyclerView.getChildAdapterPosition(currentView)>=recyclerView.getAdapter().getItemCount()-1){
                return true;
            }else if (direction==View.FOCUS_LEFT&&recyclerView.getChildAdapterPosition(currentView)<=0){
                return true;
            }
        }
        return false;
    }


    /**
     * Consumes the event only when focusSearch supplied a target and focus was requested on it;
     * other keys, including up and down, return false so normal dispatch continues.
     */
    public static boolean dispatchKeyEvent(KeyEvent event,ViewGroup focus,View searchView) {
        if (searchView==null){
            return false;
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View receive = FocusSearchUtils.focusSearch(focus, searchView, View.FOCUS_RIGHT);
            if (receive != null) {
                receive.requestFocus();
                return true;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            View receive = FocusSearchUtils.focusSearch(focus, searchView, View.FOCUS_LEFT);
            if (receive != null) {
                receive.requestFocus();
                return true;
            }
        }
        return false;
    }


    /**
     * Tries right first, then left, from the group's focused child, and moves focus to what is
     * found; returns null when neither side has a candidate.
     */
    public static  View focusFind(ViewGroup focus){
        View receive = focusFind(focus,focus.getFocusedChild(), View.FOCUS_RIGHT);
        if(receive == null){
            receive = focusFind(focus,focus.getFocusedChild(), View.FOCUS_LEFT);
        }
        if(receive != null){
            receive.requestFocus();
        }
        return receive;
    }
    private static View focusFind(ViewGroup focus, View view, int direction) {
        View receive = FocusFinder.getInstance().findNextFocus(focus, view, direction);
        // Recursion continues from each skipped view, so a run of translucent views is passed over
        // until an opaque view or null is reached.
        if (receive != null && receive.getAlpha() < 1f) { // 跳过透明度小于1的视图
            receive = focusFind(focus, receive, direction);
        }
        return receive;
    }

    /**
     * view is an item view or sits inside one; that item is looked up as the adapter child.
     * Cells tagged R.id.empty_item are placeholders to step over. An off-screen holder or
     * an untagged cell throws, which is caught and returns null.
     */
    public static View focusGridFind(RecyclerView focus, View view, int direction, int spanCount) {
        try {
            // findContainingItemView yields the direct RecyclerView child holding view, so a
            // focused descendant still maps to its item's adapter position.
            int index = focus.getChildAdapterPosition(focus.findContainingItemView(view));
            KLog.e("Err", "focusGridFind: "+index );
            if (index != RecyclerView.NO_POSITION) {
                int itemCount = focus.getAdapter().getItemCount();
                // Column within the row, e.g. spanCount 4 and index 6 give column 2.
                int i = index % spanCount;
                KLog.e("Err", "focusGridFind: count = "+itemCount+",index = "+i );
                if (direction == View.FOCUS_RIGHT) {
                    // On the last item the same view is returned, keeping focus in place instead
                    // of leaving the grid.
                    if (index == itemCount - 1) {//最后一个
                        return view;
                    } else if (i == spanCount - 1&&itemCount>index) {//跳转到下一行 左边
                        return focus.findViewHolderForAdapterPosition(index + 1).itemView;
                    } else {
                        View next = focus.findViewHolderForAdapterPosition(index + 1).itemView;
                        Boolean tag = (Boolean) next.getTag(R.id.empty_item);
                        // A placeholder to the right is stepped over by one more position, e.g.
                        // from 5 past empty 6 to 7.
                        if (tag){
                            return focus.findViewHolderForAdapterPosition(index + 2).itemView;
                        }
                        return next;
                    }
                }else if (direction == View.FOCUS_LEFT) {
                    //行首向左时跳转到上一行的最后一个
                    if (i == 0&&index>=spanCount) {
                        View next = focus.findViewHolderForAdapterPosition(index - 1).itemView;
                        KLog.e("Err", "focusGridFind: "+next.getTag(R.id.empty_item) );
                        Boolean tag = (Boolean) next.getTag(R.id.empty_item);
                        if (tag){
                            return focus.findViewHolderForAdapterPosition(index - 2).itemView;
                        }
                        return next;
                    }
                }else  if (direction == View.FOCUS_DOWN) {
                    // Down checks the same column one row lower; only a placeholder there
                    // redirects, to the cell just before it, e.g. span 4 from 2 reaching empty 6
                    // goes to 5, otherwise null.
                    int new_index = index + spanCount;
                    if (new_index < itemCount) {
                        View next = focus.findViewHolderForAdapterPosition(new_index).itemView;
                        Boolean tag = (Boolean) next.getTag(R.id.empty_item);
                        if (tag){
                            return focus.findViewHolderForAdapterPosition(new_index - 1).itemView;
                        }
                        return null;
                    }
                }else if (direction == View.FOCUS_UP) {
                    int new_index = index - spanCount;
                    // Up needs new_index of at least 1, e.g. span 4 from 5 checks 1 and goes to 0
                    // if 1 is a placeholder; from 4 the check fails and null is returned.
                    if (new_index - 1 >= 0) {
                        Boolean tag = (Boolean) focus.findViewHolderForAdapterPosition(new_index).itemView.getTag(R.id.empty_item);
                        if (tag){
                            return focus.findViewHolderForAdapterPosition(new_index - 1).itemView;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
