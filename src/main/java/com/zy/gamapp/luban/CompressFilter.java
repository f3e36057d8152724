package com.zy.gamapp.luban;

/** Says whether the image at path should be compressed; others are handed on as they are. */
public interface CompressFilter {
    boolean apply(String path);
}
