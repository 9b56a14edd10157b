/*
 * Returned by Skeleton.Builder.show(); hide() is its only method.
 */
package com.ethanhua.skeleton;

/** Stand-in for SkeletonScreen (library com.ethanhua:skeleton): a shown skeleton, until hide(). */
public interface SkeletonScreen {
    void hide();
}
