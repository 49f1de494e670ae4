package jalratec.engine;

import android.hardware.SensorManager;

public abstract class SensorController
{
	protected SensorManager sensorManager;

	public SensorController(SensorManager sensorManager)
	{
		this.sensorManager = sensorManager;
	}

	// called where every sensor's event is handled together
	public abstract void sensorEventRun();
}
