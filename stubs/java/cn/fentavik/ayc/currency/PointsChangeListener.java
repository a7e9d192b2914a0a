// Stand-in for the Easou offer-wall SDK's points listener.
package cn.fentavik.ayc.currency;

public interface PointsChangeListener {
	void onPointsChanged(int totalPoints);
}
