// Stand-in for Glide's Transition: the animation to a new resource. This stand-in never animates (passes null).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
