/*
 * Abstract FrameLayout base for tab views that also carry a checked state through Checkable.
 */
package com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView
  extends FrameLayout
  implements Checkable
{
  public CheckableTabView(Context context)
  {
    super(context);
  }
}
