/*
 * Recognises AVIF input and otherwise forwards extraction work to frameDecoder, which is created
 * with the image/avif type. probe skips four bytes, then reads two four-byte values through
 * headerBuffer and matches each against a fixed constant. checkBrand resets and refills that
 * single shared buffer on every call, so calls must not overlap. Reading frames, setting the
 * output listener and seeking all delegate to frameDecoder.
 */
package image.avif;

import util.CommonTabItemBinding;
import util.Keep2;

import java.io.IOException;
import java.util.List;

import extractor.DialogBettingPkWinResultBinding;
import extractor.ExtractorInput;
import extractor.FollowUserInfo;
import extractor.GrabGiftTreasureContent;
import extractor.LifecycleOwner;
import extractor.PositionHolder;

@Keep2
public final class AvifDecoder implements LifecycleOwner {

  /**
   * Holds exactly four bytes, enough for one value per checkBrand call.
   */
  public final CommonTabItemBinding headerBuffer = new CommonTabItemBinding(4);
  public final GrabGiftTreasureContent frameDecoder = new GrabGiftTreasureContent(-1, -1, "image/avif");

  @Override
  public boolean probe(ExtractorInput input) throws IOException {
    // 检查 AVIF 文件头（'ftyp' 盒与 'avif' 品牌）
    input.skipFully(4);
    // && short-circuits, so a mismatch on the first value skips reading the second one.
    return checkBrand(input, 1718909296) && checkBrand(input, 1635150182);
  }

  @Override
  public List getTracks() {
    return DialogBettingPkWinResultBinding.getTracks(this);
  }

  @Override
  public LifecycleOwner copy() {
    return DialogBettingPkWinResultBinding.copyOf(this);
  }

  @Override
  public int readFrame(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    return frameDecoder.readFrame(input, seekPosition);
  }

  @Override
  public void setListener(FollowUserInfo extractorOutput) {
    frameDecoder.setListener(extractorOutput);
  }

  @Override
  public void seek(long position, long timeUs) {
    frameDecoder.seek(position, timeUs);
  }


  @Override
  public void release() {

  }

  /**
   * Resetting to four first discards the previous call's read position, so each check reads a
   * fresh four-byte value.
   */
  public final boolean checkBrand(ExtractorInput input, final int expected) throws IOException {
    headerBuffer.reset(4);
    input.readFully(headerBuffer.getData(), 0, 4);
    return headerBuffer.readInt() == expected;
  }
}
