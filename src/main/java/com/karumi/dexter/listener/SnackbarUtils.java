package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import snackbar.ActionClickListener;

import java.util.ArrayList;

public class SnackbarUtils {

  /**
   * Shows a snackbar on the nearest suitable ancestor of the given view. The view or one of its
   * ancestors must be a CoordinatorLayout or FrameLayout, otherwise an IllegalArgumentException is
   * thrown.
   */
  public static void show(View view, String message, int duration, String actionText, final View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> onDismissCallback) {
    ViewGroup viewGroup = null;
    while (view != null) {
      if (view instanceof CoordinatorLayout) {
        // We've found a CoordinatorLayout, use it
        viewGroup = (ViewGroup) view;
        break;
      } else if (view instanceof FrameLayout) {
        if (view.getId() == android.R.id.content) {
          // If we've hit the decor content view, then we didn't find a CoL in the
          // hierarchy, so use it.
          viewGroup = (ViewGroup) view;
          break;
        }

        // A FrameLayout that is not the content view is only remembered, and the walk goes on.
        // Each later FrameLayout replaces it, so the highest one below the content view is used.
        viewGroup = (ViewGroup) view;
      }

      if (view != null) {
        final ViewParent parent = view.getParent();
        view = parent instanceof View ? (View) parent : null;
      }
    }

    if (viewGroup == null) {
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide" + " a valid view.");
    }
    Context context = viewGroup.getContext();

    LayoutInflater inflater = LayoutInflater.from(context);
    // Both attributes must resolve to a resource for the mtrl layout to be used. A value of -1
    // from getResourceId means the attribute is unset, and the design layout is used instead.
    TypedArray ta = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
    final int backgroundOverlayColorAlpha = ta.getResourceId(0, -1);
    final int animationMode = ta.getResourceId(1, -1);
    ta.recycle();

    SnackbarContentLayout content =
            (SnackbarContentLayout)
                    inflater.inflate(
                            (backgroundOverlayColorAlpha != -1) && (animationMode != -1)
                                    ? R.layout.mtrl_layout_snackbar_include
                                    : R.layout.design_layout_snackbar_include,
                            viewGroup,
                            false);
    Snackbar snackbar = new Snackbar(context, viewGroup, content, content);

    snackbar.duration = duration;

    // Labelled so that a snackbar which is already current can leave the block once its timeout is
    // rescheduled, without being queued again.
    VISIBLE_FOR_A_11Y:
    {
      // An action needs both text and a listener. Empty text with a listener hides the button and
      // clears hasAction.
      boolean hasAction = (actionText != null) && (onClickListener != null);
      ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);


      if (hasAction) {
          // Now update the action button if there is one
          final Button actionButton = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
          if (TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
            // Since we're not showing the action button, reset the 'showing action' flag
            snackbar.hasAction = false;
          } else {
            snackbar.hasAction = true;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            actionButton.setOnClickListener(
                    new ActionClickListener(snackbar, onClickListener));
          }
        }


      if (onDismissCallback != null) {
        // The callbacks list is created on first use.
        if (snackbar.callbacks == null) {
          snackbar.callbacks = new ArrayList<>();
        }
        snackbar.callbacks.add(onDismissCallback);
      }

      SnackbarManager manager = SnackbarManager.getInstance();
      int i = snackbar.getDuration();
      BaseTransientBottomBar$c managerCallback = snackbar.managerCallback;
      // All reads and writes of currentSnackbar and nextSnackbar happen under manager.lock.
      synchronized (manager.lock) {
        if (manager.isCurrentSnackbarLocked(managerCallback)) {
          SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
          // Means that the callback is already in the queue. We'll just update the duration
          currentRecord.duration = i;

          // If this is the Snackbar currently being shown, call re-schedule it's
          // timeout
          manager.handler.removeCallbacksAndMessages(currentRecord);
          manager.scheduleTimeoutLocked(manager.currentSnackbar);
          break VISIBLE_FOR_A_11Y;
        }

        // Check if this snackbar is the next one, update the duration or set the next
        // one and cancel the current one
        boolean isNextSnackbar = false;
        if (manager.nextSnackbar != null) {
          if (managerCallback != null && manager.nextSnackbar.callback.get() == managerCallback) {
            isNextSnackbar = true;
          }
        }
        if (isNextSnackbar) {
          // We'll update the snackbar.
          manager.nextSnackbar.duration = i;
        } else {
          // Else, we need to create a new record and queue it.
          manager.nextSnackbar = new SnackbarManager.SnackbarRecord(i, managerCallback);
        }
        SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
        // If nothing is current, or the cancel returns false, the next record is promoted and
        // shown at once. Otherwise it stays in nextSnackbar.
        if (currentRecord == null || !manager.cancelSnackbarLocked(currentRecord, 4)) {
          // Make sure we don't leave a stale record around
          manager.currentSnackbar = null;
          SnackbarManager.SnackbarRecord nextRecord = manager.nextSnackbar;
          if (nextRecord != null) {
            manager.currentSnackbar = nextRecord;
            manager.nextSnackbar = null;
            // The record's callback reference can yield null. In that case nothing is shown, and
            // no record is left as current.
            SnackbarManager.Callback callback = nextRecord.callback.get();
            if (callback != null) {
              callback.show();
            } else {
              // Something has gone horribly wrong, cancel the current one
              manager.currentSnackbar = null;
            }
          }
        }
      }
    }
  }
}
