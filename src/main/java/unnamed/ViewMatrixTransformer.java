/*
 * Maps a matrix between a view's local and global coordinates through the platform View methods.
 * Each mapping stops calling its method once that method has thrown NoSuchMethodError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixTransformer extends BaseViewTransformer {
    public static final class MatrixApi {
        public static void applyAnimationMatrix(View view, Matrix matrix) {
            view.setAnimationMatrix(matrix);
        }

        public static void applyToGlobalMatrix(View view, Matrix matrix) {
            view.transformMatrixToGlobal(matrix);
        }

        public static void applyToLocalMatrix(View view, Matrix matrix) {
            view.transformMatrixToLocal(matrix);
        }
    }

    /**
     * These flags are static, so one failure turns the mapping off for every instance; later calls
     * then leave the matrix unchanged.
     */
    public static boolean globalMatrixSupported = true;
    public static boolean localMatrixSupported = true;

    @SuppressLint({"NewApi"})
    public void mapMatrixToGlobal(View view, Matrix matrix) {
        // If the call throws, the matrix is left as it was passed in and the flag is set to false.
        if (globalMatrixSupported) {
            try {
                MatrixApi.applyToGlobalMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                globalMatrixSupported = false;
            }
        }

    }

    @SuppressLint({"NewApi"})
    public void mapMatrixToLocal(View view, Matrix matrix) {
        if (localMatrixSupported) {
            try {
                MatrixApi.applyToLocalMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                localMatrixSupported = false;
            }
        }

    }
}
