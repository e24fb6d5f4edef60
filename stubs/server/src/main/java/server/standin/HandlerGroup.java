package server.standin;

import java.util.List;

/** The handlers of one area of the app, in a file of their own. */
public interface HandlerGroup {
    void register(StandInServer server);

    /** Every area's handlers: a new area adds its group here. */
    List<HandlerGroup> ALL = List.of(new AccountHandlers(), new UserHandlers(), new SocketHandlers(), new RoomHandlers(), new ConfigHandlers(), new MessageHandlers(), new ProfileHandlers(), new GiftHandlers(), new WalletHandlers(), new FamilyHandlers(), new RankHandlers(), new MomentHandlers(), new PartyHandlers(), new RedPacketHandlers(), new SkinHandlers(), new CoupleHandlers(), new CallHandlers(), new MedalHandlers(), new ThemeHandlers(), new RoomActivityHandlers(), new RouletteHandlers(), new MicCharmPkHandlers(), new MicGrabHandlers(), new StoreHandlers(), new SignInHandlers(), new BrileLioHandlers(), new RoomGameHandlers(), new NewGuestHandlers(), new LevelHandlers(), new OssHandlers(), new DanmakuHandlers(), new RegionRocketHandlers(), new GiftWishHandlers(), new RoomTaskHandlers(), new TreasureGiftHandlers(), new RoomLevelHandlers(), new YoutubeHandlers());
}
