// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's ad request and its builder.
package i4;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
