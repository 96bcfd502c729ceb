package m4;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (obfuscated name): what every load reports here.
 */
public class m_2 extends a_2 {
    public m_2(String message) {
        super(message);
    }
}
