/*
 * Turns a PelrarenMenu into rows for Android list views. MenuAdapter supplies one row per
 * top-level entry, showing its icon and name. SubMenuAdapter supplies one row per sub-entry of a
 * single Menu, showing a checkbox image for the selected flag and the name. Both adapters build
 * their rows in code on first use and store the child views in a holder set as the row's tag.
 * Recycled rows are then rebound through that holder without lookups.
 */
package com.pelraren.ui.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraren.ui.R;
import com.pelraren.ui.utils.DisplayUtil;

import java.util.HashMap;

public class PelrarenMenuAdapter {

    public static class SubMenuAdapter extends BaseAdapter {
        /**
         * These ids are set on the child views, but rebinding reads the views from the holder
         * instead.
         */
        public static final int ID_CHECKBOX = 256;
        public static final int ID_TEXTVIEW = 257;
        /**
         * These are static, so every instance shares the values computed by whichever constructor
         * ran last. They size the text cell at 300 by 80 dp, converted to pixels.
         */
        private static int LayoutWidth = 0;
        private static int MenuItemHeight = 0;
        private PelrarenMenu.Menu menu;
        private Context context;

        public SubMenuAdapter(Context context, PelrarenMenu.Menu menu) {
            this.menu = menu;
            this.context = context;
            LayoutWidth = DisplayUtil.dip2px(this.context, 300);
            MenuItemHeight = DisplayUtil.dip2px(this.context, 80);
        }

        /**
         * Replacing the menu and notifying makes the attached list call getCount and getView again
         * against the new sub-entries.
         */
        public void update(PelrarenMenu.Menu menu) {
            this.menu = menu;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return menu.subMenus.size();
        }

        @Override
        public Object getItem(int position) {
            return menu.subMenus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;

            // A non-null convertView is a row this adapter built earlier, so its tag is a
            // MenuHolder and the cast below holds.
            if (convertView == null) {
                view = createView();
            } else {
                view = convertView;
            }

            MenuHolder holder = (MenuHolder) view.getTag();
            CheckBox checkBox = holder.checkBox;

            // The checkbox's own checked state stays false and its button drawable is transparent.
            // Selection is shown only by swapping the background between the on and off images.
            if (menu.subMenus.get(position).selected) {
                checkBox.setBackgroundResource(R.drawable.ic_cb_on);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_cb_off);
            }

            holder.textView.setText(menu.subMenus.get(position).name);
            return view;
        }

        private View createView() {

            Context context = this.context;

            LinearLayout lyout = new LinearLayout(context);
            lyout.setBackgroundColor(Color.TRANSPARENT);
            // Alpha applies to the whole row, so the checkbox and the text are both drawn half
            // transparent.
            lyout.setAlpha(0.5f);

            /* check box for checked display */
            CheckBox checkBox = new CheckBox(context);
            checkBox.setId(ID_CHECKBOX);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setChecked(false);
            checkBox.setFocusable(false);
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The 30 by 30 size and the margins are raw pixels, unlike the text cell, which is
            // converted from dp.
            LinearLayout.LayoutParams checkBoxLayoutParam = new LinearLayout.LayoutParams(30, 30);
            checkBoxLayoutParam.setMargins(80, 0, 0, 0);
            lyout.addView(checkBox, checkBoxLayoutParam);

            /* text view */
            TextView textView = new TextView(context);
            textView.setId(ID_TEXTVIEW);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This is in sp, the default unit for setTextSize.
            textView.setTextSize(30);
            textView.setFocusable(false);
            LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(LayoutWidth, MenuItemHeight);
            textViewLayoutParam.setMargins(20, 0, 0, 0);
            lyout.addView(textView, textViewLayoutParam);

            MenuHolder holder = new MenuHolder();
            holder.checkBox = checkBox;
            holder.textView = textView;
            lyout.setTag(holder);

            return lyout;
        }

        private class MenuHolder {
            CheckBox checkBox;
            TextView textView;
        }

    }

    public static class MenuAdapter extends BaseAdapter {
        private static int LayoutWidth = 0;
        private static int MenuItemHeight = 0;
        private PelrarenMenu xgMenu;
        private Context context;
        public static final int ID_BACKVIEW = 0x100;
        public static final int ID_TEXTVIEW = 0x101;
        /**
         * Maps each position to the last view getView returned for it. Because rows are recycled,
         * one view can sit under several positions, and only its most recent binding is current.
         */
        private HashMap<Integer, View> _viewMap = new HashMap<>();

        public MenuAdapter(Context context, PelrarenMenu xgMenu) {
            this.xgMenu = xgMenu;
            this.context = context;
            LayoutWidth = DisplayUtil.dip2px(this.context, 300);
            MenuItemHeight = DisplayUtil.dip2px(this.context, 80);
        }

        /**
         * Returns null for any position that getView has not yet been called for.
         */
        public View getViewAtPosition(int position){
            return _viewMap.get(position);
        }

        @Override
        public int getCount() {
            return xgMenu.menus.size();
        }

        @Override
        public Object getItem(int position) {
            return xgMenu.menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = createView();
            } else {
                view = convertView;
            }

            MenuHolder holder = (MenuHolder) view.getTag();
            holder.imageView.setImageResource(xgMenu.menus.get(position).icon);
            holder.textView.setText(xgMenu.menus.get(position).name);
            // This is recorded after binding, so the map entry shows this position's icon and name
            // until the view is reused.
            _viewMap.put(position, view);
            return view;
        }

        private View createView() {
            Context context = this.context;
            LinearLayout outWrapLyout = new LinearLayout(context);
            outWrapLyout.setBackgroundColor(Color.TRANSPARENT);
            outWrapLyout.setAlpha(0.5f);

            LinearLayout backLyout = new LinearLayout(context);
            backLyout.setId(ID_BACKVIEW);
            // Both -1 values are MATCH_PARENT, so the inner layout fills the half-transparent
            // outer wrapper.
            outWrapLyout.addView(backLyout, -1, -1);

            ImageView imageView = new ImageView(context);
            // The image is as wide as its drawable and as tall as the row, with a 10 px left
            // margin.
            LinearLayout.LayoutParams imageViewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageViewLayoutParam.setMargins(10, 0, 0, 0);
            imageViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            backLyout.addView(imageView, imageViewLayoutParam);

            TextView textView = new TextView(context);
            textView.setId(ID_TEXTVIEW);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(26);
            // The text cell gets the dp-converted size shared with the other adapter, so every row
            // is the same height.
            LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(LayoutWidth, MenuItemHeight);
            textViewLayoutParam.setMargins(20, 0, 0, 0);
            backLyout.addView(textView, textViewLayoutParam);

            MenuHolder holder = new MenuHolder();
            holder.imageView = imageView;
            holder.textView = textView;
            outWrapLyout.setTag(holder);

            return outWrapLyout;
        }

        private class MenuHolder {
            ImageView imageView;
            TextView textView;
        }
    }

}
