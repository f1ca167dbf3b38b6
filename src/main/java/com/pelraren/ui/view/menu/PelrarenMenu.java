/*
 * A plain data model for a two-level menu. A PelrarenMenu holds an ordered list of Menu entries,
 * and each Menu holds its own ordered list of SubMenu entries. Each add call appends, so display
 * order is insertion order.
 */
package com.pelraren.ui.view.menu;

import java.util.ArrayList;

public class PelrarenMenu {
    public static class SubMenu {
        public String name;
        public boolean selected = false;

        public SubMenu(String name, boolean select) {
            this.name = name;
            this.selected = select;
        }
    }

    public static class Menu {
        public int operationType;
        public String name;
        public int icon;
        public boolean selected = false;
        public ArrayList<SubMenu> subMenus = new ArrayList<>();

        public Menu(int operType, String name, int icon) {
            this.operationType = operType;
            this.name = name;
            this.icon = icon;
        }

        /**
         * Leaves operationType at its default of 0.
         */
        public Menu(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        public void addSubMenu(SubMenu sm) {
            subMenus.add(sm);
        }
    }

    public PelrarenMenu() {
        menus = new ArrayList<>();
    }

    /**
     * Instance initializers run before the constructor body, so this null is always replaced by
     * the list the constructor creates.
     */
    public ArrayList<Menu> menus = null;

    public void addMenu(Menu menu) {
        menus.add(menu);
    }
}
