/*
 * Handles a tap on a file row's "more" button by building a themed popup menu anchored to that row
 * and dispatching each chosen item to an action on the bound file. Sharing, reposting, renaming
 * and deleting are delegated to FileAdapter. Playing or viewing starts an activity, visiting the
 * site opens the link, and the copy items put the link, the title plus description, or the
 * hashtags on the clipboard. The adapter, holder and file are fixed at construction, so one
 * listener serves exactly one bound row. Every branch of the item handler returns true, so the
 * menu treats each click as consumed.
 */
package com.midanix.videodownloaderforpinterest.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.PopupMenu;

import app.download.list.FileAdapter;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import org.json.JSONArray;

/**
 * Keeps the adapter for its context and helper methods, the holder for the anchor view and its
 * position, and the file whose data each action uses.
 */
public class FileMoreClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder holder;
    public final PinterestFile pinterestFile;

    @Override
    @Keep
    public void onClick(View v) {
        // Wrapping the adapter's context with the menuStyle theme makes the popup take its look
        // from that style instead of the activity theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(adapter.context, R.style.menuStyle);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, holder.moreButton);
        // Make the popup menu show the icons of its items
        try {

            // Searches the PopupMenu's declared fields for one named mPopup, opens it with
            // setAccessible and calls setForceShowIcon(true) on the helper it holds; if the field
            // or method is missing, the exception is printed and the menu still shows, only
            // without icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object object = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(object.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean.TYPE);
                    setForceIcons.invoke(object, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The menu is inflated before the listener is attached and shown, so every id tested below
        // comes from popup_menu.
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both repost items go through shareToApp, with true for repostFB and false for
                // repostIG.
                if (item.getItemId() == R.id.repostFB) {
                    adapter.shareToApp(pinterestFile, true);
                    return true;
                } else if (item.getItemId() == R.id.repostIG) {
                    adapter.shareToApp(pinterestFile, false);
                    return true;
                } else if (item.getItemId() == R.id.rename) {
                    adapter.showRenameDialog(pinterestFile, holder);
                    return true;
                } else if (item.getItemId() == R.id.visit_site) {
                    // Only ActivityNotFoundException is caught here, which shows the no_app_found
                    // toast when no installed app can open the link.
                    try {
                        ((AppCompatActivity) adapter.context).startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(pinterestFile.link)), 230);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(adapter.context, R.string.no_app_found, Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if (item.getItemId() == R.id.share) {
                    FileAdapter.shareFile(adapter, pinterestFile);
                    return true;
                }
                // The remaining branches run inside a try that prints any exception and falls
                // through to the final return true, so a failure never leaves the click
                // unconsumed.
                try {
                    if (item.getItemId() == R.id.delete) {
                        // getAdapterPosition() is read at click time, so the delete dialog gets
                        // the row's current position even if the list has shifted since the row
                        // was bound.
                        FileAdapter.showDeleteDialog(adapter, adapter.context, holder.getAdapterPosition(), pinterestFile);
                        return true;
                    } else if (item.getItemId() == R.id.play) {
                        String videoName = pinterestFile.filePath;
                        // Images open FullScreenShow through the static
                        // MyApplication.currentActivity, while videos start VideoPlayerActivityNew
                        // from the adapter's context.
                        if (!pinterestFile.isVideo) {
                            try {
                                Intent intent = (new Intent(MyApplication.currentActivity, FullScreenShow.class));
                                intent.putExtra("pinterestFile", pinterestFile);
                                MyApplication.currentActivity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String videoUri = "";
                            try {
                                // others holds a JSON array text and only its first entry is
                                // used; if parsing fails or the array is empty, videoUri stays ""
                                // and the player still starts with the remote videoUrl.
                                JSONArray jsonArray = new JSONArray(pinterestFile.others);
                                videoUri = jsonArray.get(0).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Intent intent = new Intent(adapter.context, VideoPlayerActivityNew.class);
                                // The player receives the remote url, the first entry taken from
                                // others (or "" when parsing failed), and filePath as the file
                                // name.
                                intent.putExtra("videoUrl", pinterestFile.url);
                                intent.putExtra("fileUri", videoUri);
                                intent.putExtra("videofilename", videoName);
                                adapter.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                    else if (item.getItemId() == R.id.copy_link) {
                        Toast toast;
                        // Only a non-empty link is copied; otherwise the no_info toast is shown
                        // and the clipboard is left unchanged.
                        if (null != pinterestFile && !pinterestFile.link.equalsIgnoreCase("")) {
                            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("pinterestLink", pinterestFile.link);
                            if (null != clipboard) {
                                clipboard.setPrimaryClip(clip);
                            }
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.copied), Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.no_info), Toast.LENGTH_LONG);
                        }
                        toast.show();
                        return true;
                    } else if (item.getItemId() == R.id.copy_all) {
                        Toast toast;
                        if (null != pinterestFile && !pinterestFile.description.equalsIgnoreCase("")) {
                            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The check looks only at the description, but the copied text is
                            // title, newline, description; for example, title "A" and description
                            // "B" give "A\nB".
                            ClipData clip = ClipData.newPlainText("desc", pinterestFile.title + "\n" + pinterestFile.description);
                            if (null != clipboard) {
                                clipboard.setPrimaryClip(clip);
                            }
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.copied), Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.no_info), Toast.LENGTH_LONG);
                        }
                        toast.show();
                        return true;
                    } else if (item.getItemId() == R.id.copy_tags) {
                        StringBuilder hashTagList = new StringBuilder();
                        Toast toast;
                        // The group captures "#" followed by one or more word characters; for
                        // example, "Nice #cat and #dog_1!" builds "#cat #dog_1 " with a trailing
                        // space. The trim only decides whether anything was found, and the copied
                        // text keeps that trailing space.
                        String strPattern = "(#\\w+)";
                        Pattern patt = Pattern.compile(strPattern);
                        Matcher matcher = patt.matcher(pinterestFile.description);
                        while (matcher.find()) {
                            hashTagList.append(matcher.group(1));
                            hashTagList.append(" ");
                        }
                        if (!hashTagList.toString().trim().equalsIgnoreCase("")) {
                            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("hashtag", hashTagList.toString());
                            if (null != clipboard) {
                                clipboard.setPrimaryClip(clip);
                            }
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.copied), Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(adapter.context, adapter.context.getString(R.string.no_info), Toast.LENGTH_LONG);
                        }
                        toast.show();
                        return true;
                    }
                    else if (item.getItemId() == R.id.view_picture) {
                        try {
                            // Any filePath containing ".jpg" opens the viewer as a picture; every
                            // other path adds isVideo=true to the same FullScreenShow intent.
                            if (pinterestFile.filePath.contains(".jpg")) {
                                Intent intent = new Intent(adapter.context, FullScreenShow.class);
                                intent.putExtra("pinterestFile", pinterestFile);
                                adapter.context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(adapter.context, FullScreenShow.class);
                                intent.putExtra("pinterestFile", pinterestFile);
                                intent.putExtra("isVideo", true);
                                adapter.context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        // Ids not matched above are still reported as handled.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // The menu is shown only after the click listener is set, so no item can be chosen before
        // it is handled.
        popupMenu.show();

    }

    public FileMoreClickListener(FileAdapter adapter, FileAdapter.FileViewHolder holder, PinterestFile pinterestFile) {
        this.adapter = adapter;
        this.holder = holder;
        this.pinterestFile = pinterestFile;
    }
}
