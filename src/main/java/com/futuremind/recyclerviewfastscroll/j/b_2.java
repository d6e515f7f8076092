/*
 * Creates two views and measures them in b to get an offset: d is inflated from a layout, and e is
 * built in code with insets and a size chosen by the flag e().l(). Because b dereferences both d
 * and e, l(ViewGroup) and n(ViewGroup) must run first. Before layout, their sizes read 0 and b
 * returns 0.
 */
package com.futuremind.recyclerviewfastscroll.j;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.i_2;

public class b_2 extends c_2 {

    private View e;
    private View d;

    @Override
    protected d_2 m() {
        return null;
    }

    @Override
    protected d_2 j() {
        return new a_2(new e_2.c_2(d)
                .b(1.0f)
                .c(1.0f)
                .a());
    }

    /**
     * Casts d without a check, so the inflated root must be a TextView or a ClassCastException
     * follows.
     */
    @Override
    public TextView k() {
        return (TextView) d;
    }

    /**
     * Inflates with attachToRoot false, so adding the view to viewGroup is left to the caller; the
     * view is also kept in d.
     */
    @Override
    public View l(ViewGroup viewGroup) {
        this.d = LayoutInflater.from(c()).inflate(com.futuremind.recyclerviewfastscroll.e_2.a, viewGroup, false);
        return this.d;
    }

    @Override
    public View n(ViewGroup viewGroup) {
        this.e = new View(c());

        // When e().l() is true, the c_2.c inset goes left and right; otherwise it goes top and
        // bottom. Width and height likewise swap c_2.a and c_2.b on the same flag.
        int top = e().l() ? 0 : c().getResources().getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.c);
        int bottom = e().l() ? 0 : c().getResources().getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.c);
        int left = e().l() ? c().getResources().getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.c) : 0;
        int right = e().l() ? c().getResources().getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.c) : 0;

        InsetDrawable drawable = new InsetDrawable(b.i.e.a_2.f(c(), com.futuremind.recyclerviewfastscroll.d_2.a),
                left, top, right, bottom);
        i_2.d(this.e, drawable);

        int width = c().getResources().getDimensionPixelSize(!e().l()
                ? com.futuremind.recyclerviewfastscroll.c_2.b : com.futuremind.recyclerviewfastscroll.c_2.a);
        int height = c().getResources().getDimensionPixelSize(!e().l()
                ? com.futuremind.recyclerviewfastscroll.c_2.a : com.futuremind.recyclerviewfastscroll.c_2.b);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        this.e.setLayoutParams(lp);

        return this.e;
    }

    /**
     * Uses heights when e().l() is true and widths otherwise. An e height of 40 and a d height of
     * 100 give 20 - 100 = -80. With an odd size of 41, the result is -79.5, which the cast
     * truncates to -79.
     */
    @Override
    public int b() {
        float handlePositionCorrection;
        int displaySize;
        if (this.e().l()) {
            handlePositionCorrection = this.e.getHeight() / 2f;
            displaySize = this.d.getHeight();
        } else {
            handlePositionCorrection = this.e.getWidth() / 2f;
            displaySize = this.d.getWidth();
        }

        // Offset of the bubble so that its far edge sits at the middle of the handle
        return  (int) (handlePositionCorrection - displaySize);
    }
}
