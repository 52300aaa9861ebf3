// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's load error.
package i4;

public class l_2 {
}
