package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's OnItemClickListener (library com.bigkoo:convenientbanner). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
