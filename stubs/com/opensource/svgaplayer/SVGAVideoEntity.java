// Stand-in for SVGAPlayer's parsed movie (the library is on no registry here; it renders, so this
// keeps only the movie's size and timing, which SVGAParser reads from the file).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String version;
    final double videoWidth, videoHeight;
    final int fps, frames;

    SVGAVideoEntity(String version, double videoWidth, double videoHeight, int fps, int frames) {
        this.version = version;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.frames = frames;
    }
}
