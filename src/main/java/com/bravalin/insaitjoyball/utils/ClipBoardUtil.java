/*
 * Reads and writes the system clipboard through one lazily created instance, and pulls an invite
 * code and a quoted team name out of text that carries the app's marker. getNewInviteString and
 * setClip both store the primary clip's timestamp under CLIP_DATE in UserSpUtils. On later checks,
 * a clip with that same timestamp is skipped, whether the app has already read it or wrote it
 * itself. A found invite code is also saved under INVITE_CODE.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insaitjoyball.BaseApp;

public class ClipBoardUtil {
    private static final String TAG = "ClipBoardUtil";

    private final ClipboardManager clipboard;

    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String CLIP_DATE = "CLIP_DATE";

    /**
     * The holder class is loaded only on the first call, so the JVM builds the single instance
     * then, and class initialization keeps that step thread-safe.
     */
    public static ClipBoardUtil getInstance() {
        return MInstanceHolder.mInstance;
    }

    private ClipBoardUtil() {
        clipboard = (ClipboardManager) BaseApp.getInstance().getSystemService(BaseApp.getInstance().CLIPBOARD_SERVICE);
    }

    public void addListener() {
        clipboard.addPrimaryClipChangedListener(() -> {
        });

    }

    public String getNewInviteString() {
        String inviteCode = "";
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            // 粘贴板内容，只能读取一次
            if (clipboard.getPrimaryClipDescription() != null &&
                    clipboard.getPrimaryClipDescription().getTimestamp() == getClipDate()) {
                // Equal timestamps mean this clip was already read or was placed by setClip, so an
                // empty string is returned without parsing it again.
                return "";
            }
            String content = paste();
            // Comes back empty unless the text holds the marker and a non-empty bracketed code.
            String newCode = getInviteCode(content);
            String oldCode = UserSpUtils.getInstance().getString(INVITE_CODE,"");
            if (!TextUtils.isEmpty(newCode)) {
                // Only a clip that yields a code is marked as read, so any other clip is checked
                // again on the next call.
                setClipDate(clipboard.getPrimaryClipDescription().getTimestamp());
                UserSpUtils.getInstance().putString(INVITE_CODE, newCode);
                // The whole clip text is returned, not just the code, so the caller can still pass
                // it to getInviteTeam.
                return content;
            }
        }
        return inviteCode;
    }

    public boolean isAppClip(String content) {
        return (content.contains("👉茵战👈"));
    }

    public String getInviteCode(String content) {
        if (isAppClip(content)) {
            // For text containing the marker and "【 AB 12 】", startIndex is the position just past
            // the opening bracket and the result is "AB12" once spaces are stripped. If "【" is
            // absent, indexOf gives -1 and startIndex becomes 0. If "】" is missing or comes too
            // early, the endIndex check returns "".
            int startIndex = content.indexOf("【") + 1;
            int endIndex = content.indexOf("】");
            if (endIndex > startIndex) {
                String inviteCode = content.substring(startIndex, endIndex);
                if (!TextUtils.isEmpty(inviteCode)) {
                    inviteCode = inviteCode.replace(" ", "");
                }
                return inviteCode;
            } else {
                return "";
            }
        } else return "";
    }

    public String getInviteTeam(String content) {
        if (isAppClip(content)) {
            // Same bracket logic using curly double quotes, but spaces inside the team name are
            // kept.
            int startIndex = content.indexOf("“") + 1;
            int endIndex = content.indexOf("”");
            if (endIndex > startIndex) {
                return content.substring(startIndex, endIndex);
            } else {
                return "";
            }
        } else return "";
    }

    public String paste() {
        String pasteContent = "";
        // 判断 剪贴板中 是否有内容
        if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
            pasteContent = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(pasteContent)) {
                return pasteContent;
            }
        }

        return pasteContent;
    }

    public void setCodeClip(String clipContent, String inviteCode) {
        //inviteCode 邀请码
        UserSpUtils.getInstance().putString(INVITE_CODE, inviteCode);
        // The code is saved before the clip is written, so it is stored even if writing the clip
        // fails.
        setClip(clipContent);
    }

    public void setClip(String clipContent) {
        if (clipboard != null) {
            try {
                // 创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("Label", clipContent);
                // 把clip对象放在剪贴板中
                clipboard.setPrimaryClip(clip);
                // Recording the new clip's timestamp makes getNewInviteString treat the app's own
                // clip as already read.
                if (clipboard.getPrimaryClipDescription() != null) {
                    setClipDate(clipboard.getPrimaryClipDescription().getTimestamp());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        if (clipboard != null) {
            try {
                if (clipboard.getPrimaryClip() != null) {
                    clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                }
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static final class MInstanceHolder {
        static final ClipBoardUtil mInstance = new ClipBoardUtil();
    }

    /**
     * Returns 0 when no clip has been recorded yet.
     */
    private long getClipDate() {
        return UserSpUtils.getInstance().getLong(CLIP_DATE, 0L);
    }

    private void setClipDate(long date) {
        Log.e(TAG,"setClipDate: " + date);
        UserSpUtils.getInstance().putLong(CLIP_DATE, date);
    }
}
