/*
 * Decodes QR codes from a binarized image with ZXing's Decoder. Given the PURE_BARCODE hint,
 * extractPureBits assumes the code fills an unrotated image and samples its modules directly,
 * using a module size that estimateModuleSize takes from the top-left finder pattern; otherwise
 * ZXing's Detector finds and samples the code. The decoded text, raw bytes and corner points go
 * into a Result, together with byte segments, error correction level and structured-append data
 * when the decoder reports them.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QrReader implements Reader
{
    /**
     * Pure-barcode decoding finds no corner points, so its results carry this empty array.
     */
    public static final ResultPoint[] NO_RESULT_POINTS = new ResultPoint[0];
    public final Decoder decoder;
    
    // Walks diagonally across the finder pattern, which spans seven modules.
    public static float estimateModuleSize(final int[] leftTopBlack, final BitMatrix bitMatrix) throws NotFoundException {
        final int height = bitMatrix.getHeight();
        final int width = bitMatrix.getWidth();
        final int startX = leftTopBlack[0];
        final int startY = leftTopBlack[1];
        int x = startX;
        boolean inBlack;
        int y;
        int transitions;
        // Steps one pixel right and one down each time, counting colour changes: starting in the
        // outer black ring, changes 1 to 4 cross white, the black core, white and black again, and
        // change 5 is the first pixel past the pattern.
        for (inBlack = true, y = startY, transitions = 0; x < width && y < height; ++y) {
            if (inBlack != bitMatrix.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = ! inBlack;
            }
            ++x;
        }
        // Reaching an image edge before the fifth change means no whole finder pattern was
        // crossed.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        // For example, crossing 21 pixels gives a module size of 3.0.
        return (x - leftTopBlack[0]) / 7.0f;
    }
    
    public static BitMatrix extractPureBits(final BitMatrix bitMatrix) throws NotFoundException {
        final int[] leftTopBlack = bitMatrix.getTopLeftOnBit();
        final int[] rightBottomBlack = bitMatrix.getBottomRightOnBit();
        // Null corners mean the image has no black pixel.
        if (leftTopBlack != null && rightBottomBlack != null) {
            final float moduleSize = estimateModuleSize(leftTopBlack, bitMatrix);
            final int top = leftTopBlack[1];
            final int bottom = rightBottomBlack[1];
            final int left = leftTopBlack[0];
            int right = rightBottomBlack[0];
            if (left < right && top < bottom) {
                final int size = bottom - top;
                // A box with unequal sides is made square by setting its width to its height, and
                // fails if that runs past the image's right edge.
                if (size != right - left) {
                    right = left + size;
                    if (right >= bitMatrix.getWidth()) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                // Modules per side; for example a 63-pixel side with module size 3.0 gives 21, the
                // size of a version 1 code.
                final int matrixWidth = Math.round((right - left + 1) / moduleSize);
                final int matrixHeight = Math.round((size + 1) / moduleSize);
                if (matrixWidth > 0 && matrixHeight > 0) {
                    if (matrixHeight != matrixWidth) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // Sampling starts half a module in, so each read lands near a module's centre.
                    final int nudge = (int)(moduleSize / 2.0f);
                    int nudgedTop = top + nudge;
                    int nudgedLeft = left + nudge;
                    int overshoot;
                    // If the last sample column would land past the right edge, the start is
                    // pulled back, but never by more than the half-module nudge; for example size
                    // 3.0, 21 modules, left 0, right 62 gives 60 + 1 - 62 = -1, so nothing moves.
                    if ((overshoot = (int)((matrixWidth - 1) * moduleSize) + nudgedLeft - right) > 0) {
                        if (overshoot > nudge) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                        nudgedLeft -= overshoot;
                    }
                    if ((overshoot = (int)((matrixHeight - 1) * moduleSize) + nudgedTop - bottom) > 0) {
                        if (overshoot > nudge) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                        nudgedTop -= overshoot;
                    }
                    final BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
                    for (int i = 0; i < matrixHeight; ++i) {
                        // Row i is read at nudgedTop plus i modules, cut down to a whole pixel.
                        final int y = nudgedTop + (int)(i * moduleSize);
                        for (int j = 0; j < matrixWidth; ++j) {
                            if (bitMatrix.get(nudgedLeft + (int)(j * moduleSize), y)) {
                                bits.set(j, i);
                            }
                        }
                    }
                    return bits;
                }
                throw NotFoundException.getNotFoundInstance();
            }
            else {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        else {
            throw NotFoundException.getNotFoundInstance();
        }
    }
    
    @Override
    public final Result decode(final BinaryBitmap binaryBitmap, final Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the key's presence selects this path; the hint's value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            decoderResult = this.decoder.decode(extractPureBits(binaryBitmap.getBlackMatrix()), hints);
            points = QrReader.NO_RESULT_POINTS;
        }
        else {
            final DetectorResult detectionResult = new Detector(binaryBitmap.getBlackMatrix()).detect(hints);
            decoderResult = this.decoder.decode(detectionResult.getBits(), hints);
            points = detectionResult.getPoints();
        }
        // This metadata comes with a mirrored read, and the points are corrected to match the
        // image.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData)decoderResult.getOther()).applyMirroredCorrection(points);
        }
        final Result qrCode = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        final List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            qrCode.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            qrCode.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence number and parity are added only when the code is part of a structured-append
        // set.
        if (decoderResult.hasStructuredAppend()) {
            qrCode.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
            qrCode.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        return qrCode;
    }
    
    @Override
    public Result decode(final BinaryBitmap binaryBitmap) throws ChecksumException, FormatException, NotFoundException {
        // The same as passing no hints, so the Detector path is used.
        return decode(binaryBitmap, null);
    }

    @Override
    public void reset() {
    }
    
    public QrReader() {
        this.decoder = new Decoder();
    }
}
