/*
 * Stand-in for the host's file path builder: slash appends a segment to this path.
 */
package cn.uc.gamesdk.lib.path;

public class Path {
    private final StringBuilder mPath;

    public Path(String path) {
        mPath = new StringBuilder(path);
    }

    /** Appends "/" (unless the path ends with one) and segment, and returns this path. */
    public Path slash(String segment) {
        if (mPath.length() == 0 || mPath.charAt(mPath.length() - 1) != '/') {
            mPath.append('/');
        }
        mPath.append(segment);
        return this;
    }

    @Override
    public String toString() {
        return mPath.toString();
    }
}
