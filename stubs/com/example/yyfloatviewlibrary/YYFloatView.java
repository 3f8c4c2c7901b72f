// Stand-in written for this app: replaces the library class com.example.yyfloatviewlibrary.YYFloatView.
// A real overlay window (TYPE_APPLICATION_OVERLAY) holding the caller's view; touch handling sits on that view.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class YYFloatView extends FrameLayout {

    public enum FloatType { Move, Stop, Slid }

    public interface OnMoveListener {
        void onMove(int buttonX, int buttonY);
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String tag;
    private final View content;
    private final FloatType floatType;
    private final long showDuration;
    private final OnMoveListener moveListener;
    private final OnViewClickListener clickListener;
    private final int touchSlop;
    private boolean added;

    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging;

    private final Runnable autoRemove = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    YYFloatView(Context context, String tag, int x, int y, int width, int height, FloatType floatType,
                View content, long showDuration, OnMoveListener moveListener, OnViewClickListener clickListener) {
        super(context);
        this.tag = tag;
        this.content = content;
        this.floatType = floatType == null ? FloatType.Move : floatType;
        this.showDuration = showDuration;
        this.moveListener = moveListener;
        this.clickListener = clickListener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;

        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(YYFloatView.this.tag, v);
                    }
                }
            });
            content.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return handleTouch(v, event);
                }
            });
        }
    }

    View getContent() {
        return content;
    }

    void show() {
        if (added) {
            return;
        }
        windowManager.addView(this, params);
        added = true;
        if (showDuration > 0) {
            handler.removeCallbacks(autoRemove);
            handler.postDelayed(autoRemove, showDuration);
        }
    }

    void dismiss() {
        handler.removeCallbacks(autoRemove);
        if (!added) {
            return;
        }
        added = false;
        try {
            windowManager.removeViewImmediate(this);
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop)) {
                    dragging = true;
                }
                if (dragging && floatType != FloatType.Stop) {
                    params.x = downX + Math.round(dx);
                    params.y = downY + Math.round(dy);
                    updateWindow();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop)) {
                    dragging = true;
                }
                if (!dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                    return true;
                }
                if (floatType == FloatType.Stop) {
                    return true;
                }
                params.x = downX + Math.round(dx);
                params.y = downY + Math.round(dy);
                if (floatType == FloatType.Slid) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int viewWidth = params.width > 0 ? params.width : getWidth();
                    int right = Math.max(0, screenWidth - viewWidth);
                    params.x = (params.x + viewWidth / 2 < screenWidth / 2) ? 0 : right;
                }
                updateWindow();
                if (moveListener != null) {
                    moveListener.onMove(params.x, params.y);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void updateWindow() {
        if (added) {
            windowManager.updateViewLayout(this, params);
        }
    }
}
