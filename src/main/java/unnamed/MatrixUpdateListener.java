package unnamed;

/** Told by OrientationListener each time the device's rotation matrix has been updated. */
public interface MatrixUpdateListener {
    void onMatrixUpdated();
}
