// Shared helper of the mediation ad SDK stand-in (used because the real SDK is not available):
// main-thread posting, the load checks, and the plain views/dialogs the stand-in "ads" are made of.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdStubSupport {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdStubSupport() {
    }

    public static Handler handler() {
        return HANDLER;
    }

    /** Always posts, so callbacks never run inside the caller's load/show call. */
    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    /** Posts c(listener) unless listener is null. */
    public static <T> void fire(T listener, Consumer<T> c) {
        if (listener != null) {
            post(() -> c.accept(listener));
        }
    }

    /** Runs now when already on the main thread, else posts (view work must happen there). */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** Checks a load now, then posts fail(error) or ok; nothing when listener is null. */
    public static void load(String placementId, Object listener, Consumer<MMAdError> fail, Runnable ok) {
        // In this stub a load succeeds whenever the SDK is initialised and the placement id is
        // non-empty, because nothing is ever requested; the mediation SDK fetches ads over the
        // network and can also fail for lack of fill or a network error.
        MMAdError error = !MMAdSdk.isInitialized() ? new MMAdError(-1, "sdk not initialised")
                : placementId == null || placementId.isEmpty() ? new MMAdError(-3, "empty placement id")
                : null;
        post(() -> {
            if (listener != null && error != null) {
                fail.accept(error);
            } else if (listener != null) {
                ok.run();
            }
        });
    }

    /** A coloured box with white text; clicking it runs onClick. */
    public static TextView body(Context context, String text, int color, Runnable onClick) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(color);
        tv.setPadding(24, 16, 24, 16);
        tv.setOnClickListener(v -> onClick.run());
        return tv;
    }

    /** The body filling a frame, with a small text button (e.g. "Close") in the top-right corner. */
    public static View framed(View body, String closeText, Runnable onClose) {
        FrameLayout frame = new FrameLayout(body.getContext());
        frame.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = body(body.getContext(), closeText, 0x88000000, onClose);
        close.setTextSize(14);
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows a full-screen dialog on the activity (ad box + Close); onDismiss runs when it goes away. */
    public static Dialog showDialog(Activity activity, String text, int color, Runnable onClick, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = framed(body(activity, text, color, onClick), "Close", dialog::dismiss);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
