/*
 * Opens a download row's popup menu, themed with menuStyle and anchored to the row's more button.
 * Before inflating popup_menu_downloading, it uses reflection to find PopupMenu's mPopup helper
 * and call setForceShowIcon(true) on it. It then routes item clicks to a new
 * PopupMenuItemListener.
 */
package app.download.list;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.midanix.videodownloaderforpinterest.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupMenuOpenListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem item;

    public PopupMenuOpenListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem item) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(adapter.context, R.style.menuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, viewHolder.moreButton);
        // Forces the popup menu to show item icons.
        try {
            // getDeclaredFields only lists fields declared by the popup's own class. If none is
            // named mPopup, the loop ends with no effect. Any reflection failure is only logged,
            // so the menu still opens, just without forced icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // The helper's runtime class is looked up by name so that getMethod finds
                    // setForceShowIcon on the concrete type.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_downloading, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(adapter, item));
        popupMenu.show();
    }

}
