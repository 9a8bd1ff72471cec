// Stand-in for AndroidPicker's year wheel listener, under the short name the app imports
// (c.a.a.b.a_2): told of the index and text of the year a wheel turns to.
package c.a.a.b;

public interface a_2 {
    void onYearWheeled(int index, String year);
}
