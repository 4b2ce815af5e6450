/*
 * Hook that receives an item view so extra setup can be applied to it.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.view.View;

public interface INxExtra {
    void setExtra(View itemView);
}
