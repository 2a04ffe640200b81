/*
 * Encodes text with ZXing's QRCodeWriter, rasterises it and reads it back with QrReader, once with
 * the pure-barcode hint and once through the detector. It also checks that extractPureBits throws
 * NotFoundException for a blank image, an image with no finder pattern and a non-square code area.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;

public class QrReaderTest {

    /**
     * Set modules become opaque black and others opaque white, row by row. HybridBinarizer then
     * thresholds them back to bits.
     */
    private static BinaryBitmap bitmap(BitMatrix m) {
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                px[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), px)));
    }

    @Test
    public void decodesAWrittenCodeBothWays() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("txn-42 multiyatra", BarcodeFormat.QR_CODE, 120, 120);
        QrReader reader = new QrReader();
        // In pure mode no result points are reported. The writer's default error correction is L.
        Result pure = reader.decode(bitmap(code), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("txn-42 multiyatra", pure.getText());
        assertEquals(0, pure.getResultPoints().length);
        assertEquals("L", pure.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // Without the hint, the detector finds the code and reports its three finder points.
        Result found = reader.decode(bitmap(code));
        assertEquals("txn-42 multiyatra", found.getText());
        assertEquals(BarcodeFormat.QR_CODE, found.getBarcodeFormat());
        assertEquals(3, found.getResultPoints().length);
    }

    @Test
    public void pureBitsRejectNoCodeAndNonSquareImages() throws Exception {
        BitMatrix dot = new BitMatrix(30, 30);
        dot.set(5, 5); // no finder pattern: the diagonal walk reaches the edge
        // With no margin, a 21 x 21 output gives one pixel per module of the smallest QR size.
        BitMatrix code = new QRCodeWriter().encode("x", BarcodeFormat.QR_CODE, 21, 21, Collections.singletonMap(EncodeHintType.MARGIN, 0));
        BitMatrix tall = new BitMatrix(21, 30);
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                if (code.get(x, y)) tall.set(x, y);
            }
        }
        tall.set(20, 29); // 21 wide, 30 tall: the forced square does not fit
        // The blank matrix has no set bit at all.
        for (BitMatrix m : new BitMatrix[] {new BitMatrix(30, 30), dot, tall}) {
            try {
                QrReader.extractPureBits(m);
                // This is reached only if extraction did not throw.
                fail();
            } catch (NotFoundException expected) {
            }
        }
    }
}
