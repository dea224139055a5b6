/*
 * Editor action listener for ActivityForumPost that reports an action as handled only for a
 * hardware Enter key event. Soft-keyboard action buttons pass no event, so they fall through to
 * default handling.
 */
package com.pritelio.home.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final ActivityForumPost activity;
    
    EnterKeyListener(ActivityForumPost activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // 软键盘动作按钮触发时 event 为 null
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
    
}
