// Stand-in for the cocos2d-android engine (see README): the size of a grid effect's mesh.
package org.cocos2d.types;

public class ccGridSize {
    public final int x, y;

    private ccGridSize(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static ccGridSize ccg(int x, int y) {
        return new ccGridSize(x, y);
    }
}
