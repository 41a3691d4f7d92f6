/*
 * Turns each non-zero rotation-vector reading into a 3x3 rotation matrix, remaps it for the
 * display's current rotation, transposes it, copies it under lock into outputMatrix and then
 * notifies listener. getMatrix copies that result out under the same lock and returns false until
 * a first reading arrives. stop unregisters from the sensor manager and posts a quit to the
 * handler's looper.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class OrientationListener
  implements SensorEventListener
{
  public final SensorManager sensorManager;
  private final Display display;
  private final float[] rotationMatrix;
  private final float[] adjustedMatrix;
  /**
   * Null until the first non-zero reading; every access goes through lock.
   */
  private float[] outputMatrix;
  public Handler handler;
  public MatrixUpdateListener listener;
  private final Object lock;
  
  public OrientationListener(Context context)
  {
    this.sensorManager = ((SensorManager)context.getSystemService(StringDecoder.decryptString("")));
    this.display = ((WindowManager)context.getSystemService(StringDecoder.decryptString("")))
      .getDefaultDisplay();
    this.rotationMatrix = new float[9];
    this.adjustedMatrix = new float[9];
    this.lock = new Object();
  }
  
  private final void swap(int first, int second)
  {
    float[] matrix = adjustedMatrix;
    float temp = matrix[first];
    matrix[first] = matrix[second];
    matrix[second] = temp;
  }
  
  public final void stop()
  {
    if (handler == null) {
      return;
    }
    
    sensorManager.unregisterListener(this);
    // The quit is posted rather than called so it runs on the looper's own thread, where
    // Looper.myLooper() finds it; clearing handler makes later stop calls return early.
    handler.post(new LooperQuitRunnable());
    handler = null;
  }
  
  public final boolean getMatrix(float[] out)
  {
    synchronized (lock)
    {
      if (outputMatrix == null) {
        return false;
      }
      
      System.arraycopy(outputMatrix, 0, out, 0, outputMatrix.length);
      return true;
    }
  }
  
  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
  
  @Override
  public final void onSensorChanged(SensorEvent event) {
    float[] values = event.values;
    // An all-zero vector is skipped, leaving the last matrix in place.
    if ((values[0] != 0.0F) || (values[1] != 0.0F) || (values[2] != 0.0F)) {
      synchronized (lock) {
        if (outputMatrix == null) {
          outputMatrix = new float[9];
        }
      }
      
      SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
      int rotation = display.getRotation();
      
      switch (rotation) {
      case 1:
        // For ROTATION_90 the axes map to AXIS_Y and AXIS_MINUS_X; the next cases cover 180 and
        // 270 degrees, and 0 is copied unchanged.
        SensorManager.remapCoordinateSystem(rotationMatrix, 2, 129, adjustedMatrix);
        break;
      case 2:
        SensorManager.remapCoordinateSystem(rotationMatrix, 129, 130, adjustedMatrix);
        break;
      case 3:
        SensorManager.remapCoordinateSystem(rotationMatrix, 130, 1, adjustedMatrix);
        break;
      default: 
        System.arraycopy(rotationMatrix, 0, adjustedMatrix, 0, 9);
        break;
      }
      
      // transpose the 3x3 matrix in place
      swap(1, 3);
      // Example: entry 2 (row 0, column 2) trades places with entry 6 (row 2, column 0).
      swap(2, 6);
      swap(5, 7);
      
      synchronized (lock) {
        System.arraycopy(adjustedMatrix, 0, outputMatrix, 0, 9);
      }
      
      // Read once into a local, so a listener cleared between the check and the call cannot cause
      // a null dereference.
      MatrixUpdateListener currentListener = listener;
      if (currentListener != null) {
        currentListener.onMatrixUpdated();
      }
    } 
  }
}
