// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's ad error.
package i4;

public class a_2 {
}
