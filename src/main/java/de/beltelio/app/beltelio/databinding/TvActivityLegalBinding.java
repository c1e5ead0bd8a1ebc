/*
 * Wraps the legal screen layout: a RelativeLayout root holding a progress bar, scroll view, tab
 * layout and WebView. inflate builds the tree and passes it to bind. bind casts the root and then
 * looks up the four children in a fixed order, throwing with the name of the first missing ID. The
 * root is exposed twice, through getRoot and through the public layoutMain field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvActivityLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WebView webView;

  private TvActivityLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMain, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root that bind expects. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityLegalBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the exception can name the first one that returned
    // null.
    int id;
    missingId: {
      // layoutMain is the root view itself, so it is cast rather than searched for, and no ID is
      // recorded for it. A root of the wrong type throws ClassCastException, not the missing-view
      // exception.
      RelativeLayout layoutMain = (RelativeLayout) rootView;
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material Components library. The view under this ID must be that
      // class or a subclass, or the cast throws.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four children were found. rootView and layoutMain are passed as the
      // same object.
      return new TvActivityLegalBinding((RelativeLayout) rootView, layoutMain, progressBar,
          scrollView, tabLayout, webView);
    }
    // Only reachable through a break, so id holds a real lookup target whose name is resolved here
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
