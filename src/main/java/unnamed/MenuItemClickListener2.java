/*
 * Popup menu click handler that AlbumMenuController.showMenu creates for one album. Each click
 * goes to dispatchMenuItem with that album. The returned true marks the click handled, and ids the
 * controller does not handle throw IllegalArgumentException.
 */
package unnamed;

import android.view.MenuItem;

import android.support.v7.widget.PopupMenu;

final class MenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    private final AlbumMenuController controller;
    private final Album album;

    public static PopupMenu.OnMenuItemClickListener create(AlbumMenuController albumMenuController, Album album) {
        return new MenuItemClickListener2(albumMenuController, album);
    }

    private MenuItemClickListener2(AlbumMenuController albumMenuController, Album album) {
        this.controller = albumMenuController;
        this.album = album;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.controller.dispatchMenuItem(this.album, menuItem);
    }
}
