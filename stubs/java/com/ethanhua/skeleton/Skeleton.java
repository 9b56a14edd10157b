/*
 * Swaps the bound view for the inflated layout in the same parent slot. The bound view must
 * already have a ViewGroup parent. hide() acts only while the skeleton is still in that parent.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton (library com.ethanhua:skeleton): show() puts the given layout in the
 * view's place, with the view's layout params, until hide() puts the view back. The shimmer is
 * not drawn: shimmer, duration, color and angle are taken and left unused.
 */
public class Skeleton {

    public static Builder bind(View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            final ViewGroup parent = (ViewGroup) view.getParent();
            final int index = parent.indexOfChild(view);
            final View skeleton = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
            parent.removeViewAt(index);
            parent.addView(skeleton, index, view.getLayoutParams());
            return new SkeletonScreen() {
                @Override
                public void hide() {
                    if (skeleton.getParent() == parent) {
                        parent.removeView(skeleton);
                        parent.addView(view, index, view.getLayoutParams());
                    }
                }
            };
        }
    }
}
