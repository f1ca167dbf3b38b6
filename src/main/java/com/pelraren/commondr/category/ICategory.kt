package com.pelraren.commondr.category

/**
 * An event is identified by the pair (getCategory(), type), not by either value alone.
 * SystemEnum.ScreenSaver and INUIEnum12.ScreenSaver both have type 23, but their categories are 2
 * and 25. Each enum here returns one fixed category for all its entries, and no two enums share a
 * category number, so a new enum needs an unused number.
 */
interface ICategory {
    /**
     * This is the explicit number of the entry, not its ordinal. Within one enum no two entries
     * share a type, but entries may be declared out of numeric order, so anything keyed on ordinal
     * gives different numbers.
     */
    val type: Int
    /**
     * This value is constant per enum class and does not depend on the entry. The values used in
     * this file are 0 through 37, plus 99.
     */
    fun getCategory(): Int

    /**
     * Category 0 with its single entry of type 0. Default entries of other enums also carry type
     * 0, but under their own category, so they are not interchangeable with this one.
     */
    enum class DefaultEnum(private val mType: Int) : ICategory {
        Default(0);

        override val type: Int
            get() = mType

        /**
         * Returns the literal 0, not mType. The same holds in every enum here: only type varies
         * per entry.
         */
        override fun getCategory(): Int {
            return 0
        }
    }

    /**
     * 数据统计：IO相关
     */
    enum class IOEnum(private val mType: Int) : ICategory {
        /**
         * Types 2, 4 and 6 have no entry, so ordinal and type match only for Default and Signal.
         */
        Default(0), //默认
        Signal(1), // 信号源
        SoundOut(3), // 音频输出
        USB(5), // usb
        NetworkingFromPhone(7); // 手机联网

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 1
        }
    }

    /**
     * 数据统计类型
     */
    enum class SystemEnum(private val mType: Int) : ICategory {
        Default(0),
        /**
         * OnLineTime (2) is declared before LaunchBoot (1), and types 14 to 22 and 25 have no
         * entry, so ordinal and type often differ. LaunchBoot has ordinal 2 and type 1, and
         * ScreenSaver has ordinal 14 and type 23.
         */
        OnLineTime(2), //  Android 使用时长
        LaunchBoot(1), // 启动
        Upload(3), // 上传
        TutorialProgress(4), // 新手引导快捷设置进度上报
        TutorialStat(5), // 新手引导快捷设置记录上报
        PowerOff(6), //  关机
        OnlineTimeInUI(7), // UI上报使用时长log
        FirstStart(8), // 首次开机
        FirmwareUpdateButtonClick(9), // 点击更新按钮
        FirmwareUpdatePopupResponse(10), // 固件更新弹窗处理
        SignalRemoveResponse(11), // 移除信号源弹窗处理
        Mic(12), // 麦克风使用时长统计
        RemoteControlReport(13), // 遥控器异常上报
        ScreenSaver(23), // 自定义屏保事件上报
        ScreenSaverDuration(24), //  自定义屏保时长上报
        LocationInfo(26), //  地理位置信息上报
        WakeUpFromSleep(27), // G-Sense数据上报
        TutorialAppPageOperation(28), // 新手引导app应用页面操作行为上报
        PowerOn(29), // 开机
        OTADownloadStart(30), // OTA更新包开始下载
        OTADownloadEnd(31), // OTA更新包下载完成
        OTADownloadPause(32), // OTA更新包下载暂停
        OTADownloadResume(33), // OTA更新包继续下载
        OTAUpgrade(34), // OTA更新包升级
        StorageNew(35); // 新版本存储空间监控

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 2
        }
    }

    /**
     * 数据统计类型
     */
    enum class AppOperationEnum(private val mType: Int) : ICategory {
        /**
         * SessionDurationApp is declared first, so values()[0] is SessionDurationApp (type 9), not
         * Default. Types 7, 8, 22 and 28 have no entry.
         */
        SessionDurationApp(9), // app应用时长
        Default(0), //  其他
        Launch(1), // 启动
        Install(2), // 安装
        Download(3), // 下载
        Uninstall(4), // 卸载
        Replace(5), // 替换(升级)
        Usage(6), // 使用时长
        /**
         * The obsolete entries keep types 10 to 13 and 21. A new entry needs a number that no
         * existing entry carries.
         */
        CustomInstall(10), // 自定义安装  已废弃
        CustomDownload(11),  //  自定义下载 已废弃
        CustomUninstall(12), // 自定义卸载 已废弃
        CustomReplace(13), // 自定义替换 已废弃
        AppLaunch(14), // app启动上报
        SessionDurationAppInUI(15), // UI上报app应用时长
        AppSwitcherOn(16), // app切换器触发
        AppSwitch(17), // app应用切换
        AppSwitcherKill(18), // 切换器杀进程
        AppReorder(19), // app重排序
        OuterAppsPoolOp(20), // 外部apps接口访问
        AppsAutoUpdateSetting(21), // app自动更新设置 已废弃
        AppGroupInstallNotificationReceived(23), // 接收套餐安装推送
        AppGroupAllAppsDownloaded(24), // 套餐的所有应用下载完毕
        AppGroupInstalled(25), // 应用套餐安装完成
        AppGroupPopUpResponse(26), // 应用套餐安装界面点击上报
        AppGroupAppDownloadResult(27), // 应用套餐内的应用下载完成
        AppGroupInstallAbort(29), // 套餐安装异常中断上报:因为当套餐在下载过程中,如果点击了跳过或者清空了launcher过后，下载的套餐内包就不会继续安装了
        AppInstallReminderPopUp(30), // 应用安装提醒弹窗页面
        AppInstallReminderUserReaction(31), // 应用安装提醒弹窗上报
        ForcedAppInstallOnStartup(32), // 启动时的强制应用安装
        SystemInstall(33); // 系统安装

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 3
        }
    }

    /**
     * CashierEnter(4) and CashierCommodityFocus(5) carry the same names and numbers as in
     * INUIEnum12. Category 4 versus 25 separates them.
     */
    enum class PayEnum(private val mType: Int) : ICategory {
        Default(0), // 默认
        Order(1), // 下单
        Pay(2), // 付款
        Jump(3), // 跳转
        CashierEnter(4),
        CashierCommodityFocus(5),
        CashierUIClick(6);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 4
        }
    }

    /**
     * 数据统计类型
     */
    enum class SettingEnum(private val mType: Int) : ICategory {
        /**
         * GyroCalibrate (23) and ManualTuning (26) are marked obsolete but keep their numbers, so
         * neither number is free for a new setting.
         */
        Default(0), // 默认
        Trapezium(1),  //  梯形校正
        ZoomStepless(2), //  无级变焦
        Brightness(3), //  亮度
        Graphics(4), // 画质
        AspectRatio(5),  //  画面比例
        Vox3d(6), // 3D
        Imc(7), // 载入画中画
        Theme(8), // 背景
        Audio(9), // 声音
        BootMusic(10), //  开机音乐
        KeyPadTone(11),  //  按键音
        GmMusic(12),
        VoiceSong(13),  //  人声
        SoundMod(14), //  声音模式
        BootSource(15), //  启动信号源
        FreeSpace(16), //  释放空间
        Temp(17),  //  温度
        GSensor(18),  //  重力感应
        Light(19),  //  灯光功效
        Diaphragm(20), //  光阑
        Focus(21), // 焦距
        Keystone(22),  //  梯形校正
        GyroCalibrate(23), //  陀螺仪校准 已废弃
        RemoteDiag(24), //  遥控器诊断
        ChangeSetting(25), // 设置变化
        ManualTuning(26), // 手动校准 已废弃
        KeystoneCorrectSetting(27), // 梯形校正
        HDMIRatioSetting(28),  // 画面比例
        RefreshRateSetting(29), // 刷新率
        FocusSetting(30), // 焦距
        SoundOutSetting(31), // 声音输出
        HarmanEqSetting(32), // Eq均衡器
        PowerOff(33),
        WifiSettingEnter(34), // 网络连接
        FocusV2(35), // 手动对焦
        ImageShift(36), // 手动移轴
        SettingStay(37), // 设置页面停留,统计page_id,在进入设置页面的时候累加，退出设置页面时统一上报
        Calibration(38), // 设置校准动作数量
        ManualKeystone(39), // 手动梯形校正页面进入和退出
        ManualFocusAdjust(40),  //  手动焦距调整校正进入，退出埋点
        /**
         * Zoom(45) and TurboLight(46) are declared before AutoKeystone(41), so from here on
         * ordinal and type differ. AutoKeystone.ordinal is 43 while its type is 41. Values 41 to
         * 49 are each used once, so the first unused number is 50.
         */
        Zoom(45),  //  变焦调节埋点,自定义数据,zoom,调整数值（以无极变焦tick作为数值？）
        TurboLight(46),  //  Turbo光效。埋点，自定义数据,size,光效设置：动态亮度光阑变化的大小，turbo_light,光等级：Turbo 1-5
        AutoKeystone(41),  // 启动/自动梯形校正，点击自动梯形校正say"开始梯形校正"开始梯形校正时埋点，自定义数据,keystone,梯形校正数值
        AutoFocusing(42),  // 启动/自动调焦
        AutoLight(43),  // 启动/自动动态亮度光阑
        DynamicFocus(44),  // 启动/动态调焦
        OneClickCalibration(47),  // 一键校正
        PromptAfterAK(48),  // 梯形校正后的“垂直梯形校正处于开启状态，打开动态亮度光阑”提示出现后点击上报
        ChangeSettingV2(49); // 设置变化版本2

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 5
        }
    }

    // 启动广告
    enum class ADVEnum(private val mType: Int) : ICategory {
        Default(0),
        Boot(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 6
        }
    }

    enum class LauncherEnum(private val mType: Int) : ICategory {
        /**
         * Entries are not in type order. HomeApp (type 3) has ordinal 0, and Default (type 0) has
         * ordinal 9. Types 35 and 36 have no entry.
         */
        HomeApp(3),  //  Android 首页应用
        Nav(4),  //  清屏处埋点,nav_click,进入左侧菜单/搜索/历史/信号源/设置
        ClauncherLMenu(5),  //   Android 左侧菜单
        ClauncherTitle(6),  //   Android 标题栏
        AppDownload(7),  //   Android 应用市场:下载栏上文件数据
        AppReorder(13),  //   Android app 重排序
        AppClearData(14),  //   Android app 清除应用 数据
        AppForceStop(15),  //   Android app 强制结束
        SettingMenu(19),
        Default(0),  //  默认
        GmuiState(1),
        UiClick(2),
        History(8), //  历史
        Vod(9),
        Expo(10), //  岩浆曝光
        ShowData(11), //   展现,岩浆曝光pv
        SessionDurationSecondary(12), //  二级页面停留时长
        View(16),
        Focus(17),
        HistoryDelete(18), //  历史删除
        InterfaceStay(20), //  界面页面停留时间,精准到秒
        PinyinQueryNewUI(21),  //  用户输入query,上报文本+lastKeyCode
        SuggestWords(22),  //  联想词搜索埋点
        ResultClick(23),  //  搜索结果选中条目上报参数,选中条目序号
        ChildEyeCareBreak(24), //  护眼休息限制再触发
        EduChangeGrade(25), //  咿呀学院年级变化
        EduStudyBreak(26),
        NotificationReceive(27), //  通知栏通知上报
        NotificationRead(28), //  通知栏已读上报
        NotificationDelete(29), //  通知栏删除上报
        NotificationJump(30), //  通知栏跳转上报
        StatusBarClick(31), //  聚合状态栏点击(上滑、下滑、hub点击)
        BrowseToBottom(32), //   各tab页面滚动到底部（自动匹配运营位）埋点
        MyPageUiClick(33),
        HistoryClick(34),
        OfficeModeUIClick(37),
        OfficeModeSignalSourceSelect(38),
        GmaxTopBannerAreaOp(39),  //  使用GM9内核优化后，新增上报使用GMA配置顶部banner区时的相关埋点
        GmaxLocalLibOp(40),  //  MAX本地库操作
        GmaxCloudLibOp(41),  //  MAX云库操作
        GmaxSigninOrPay(42),  //  MAX签到及购买埋点
        GmaxUiFocus(43);  //  max 模块顶部title,模块位置索引,itemId

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 7
        }
    }

    // 兒童模式
    enum class ChildModeEnum(private val mType: Int) : ICategory {
        Default(0),  //  默认
        BaseInfo(1), // 兒童模式基本数据
        UiClick(2), // 用户与控件交互
        Expo(3), // 用户与内容交互
        UserSetting(4),
        UseTime(5),
        ChildUserInfo(6),
        FunctionSetting(7),
        OnChildTabClick(8), //  用户切换内容栏目
        ChildHistoryRecord(9), //  历史记录
        ChildModeUiClick(10), //  兒童模式浏览：点击上报
        ChildModeChangeSetting(11), //  兒童模式：设置变化
        ChildEyeProtection(12), //  护眼休息提醒
        ChildEyeProtectionFromApplication(13);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 8
        }
    }

    /**
     * 数据统计类型
     */
    enum class VoiceEnum(private val mType: Int) : ICategory {
        Default(0),
        UseCategory(1),  //  语音识别分类
        AppLauncher(2),  //  语音切换应用分类 1.已安装应用，2.后台清单，3应用市场
        Video(3),  //  通过语音搜索视频
        Error(4), //  语音错误
        Key(5), //  按键
        Search(6);  //  语音识别文本和语音关键词

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 9
        }
    }

    /**
     * 数据统计类型
     */
    enum class SearchEnum(private val mType: Int) : ICategory {
        /**
         * Entries 2 to 4 are marked obsolete but keep their numbers, so those types still mean the
         * same thing in stored data.
         */
        Default(0),
        PinYinSearch(1), //  输入拼音的搜索,行为上报
        FilterPage(2),  // 已废弃
        FilterPageVideo(3), // 已废弃
        FilterPageNewUI(4);   // 已废弃

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 10
        }
    }

    // 用户
    enum class UserEnum(private val mType: Int) : ICategory {
        Default(0),
        Login(1),
        Logout(2),
        VipInfo(3),
        LoginNewUI(4),
        LogoutNewUI(5),
        AccountCenterUiClick(6);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 11
        }
    }

    /**
     * Still usable, but each use gets a deprecation warning. Entries keep category 12, so data
     * recorded with them stays distinct from OnlinePlayerEnum (16).
     */
    @Deprecated("已弃用，该用onlinePlayer")
    enum class Player4KEnum(private val mType: Int) : ICategory {
        Default(0),
        Vod(1), //  视频点播
        Buffer(2), //  缓冲时间
        CEvent(3);   //  码流事件分析

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 12
        }
    }

    enum class AppEnum(private val mType: Int) : ICategory {
        Default(0),
        MusicInit(1), //  全民k歌打散埋点使用
        MusicCEvent(2), //  全民k歌打散埋点使用
        FileCEventInUi(3), // UI上报文件播放相关事件
        LocalPlayer(4), //  本地播放器自定义埋点
        MsgCEvent(5), //  小视频推送上报
        TVManagerCEvent(6),  //  电视管家相关模块上报
        KuyunLive(7),  //  酷云直播埋点
        QQMusic(8),  //  QQ音乐娱乐声场上报
        PlayerCodecError(9),  //  播放器内核相关指令error
        ChangePlayerSetting(10),  //  决策播放器信息
        PlayerLaunch(11), //  启动
        PlayerPlaybackEvent(12),  //  播放事件:状态、首次起播、首帧、播放结束、seek结束、卡顿信息等
        PlayerSubtitleLoad(13),  //  字幕加载事件:加载结果
        PlayerPositionChange(14), //  播放位置变化
        PlayerSubtitleTimeSync(15),  //  外部字幕位置修正
        DecoderSwitch(16); //  解码方案切换

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 13
        }
    }

    /**
     * 数据统计类型
     */
    @Deprecated("已废弃")
    enum class KnowledgeCategoryEnum(private val mType: Int) : ICategory {
        Default(0),  //  默认
        EnterDetailsPage(1),  //  进入详情页
        EnterPayPage(2),  //  进入支付页
        VideoStuck(3),  //  视频加载卡顿
        FreeVideoPlay(4),  //  非会员视频播放（只在试看结束点播时上报）
        IntroductionVideo(5), //  介绍页视频播放
        RecommendVideo(6),  //  推荐视频播放
        VideoControl(7);      //  视频播放控制

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 14
        }
    }

    // Art模式数据上报
    enum class ArtMode(private val mType: Int) : ICategory {
        Default(0),
        PlayInfo(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 15
        }
    }

    enum class OnlinePlayerEnum(private val mType: Int) : ICategory {
        Default(0),
        EnterDetailsPage(1), //  进入详情页
        EnterPayPage(2),  //  进入支付页
        EnterVideoPlay(3);         //  视频播放(自定义,需要上报码率相关信息)

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 16
        }
    }


    /**
     * This enum has no Default entry; CloudBackup itself has type 0.
     */
    enum class CloudBackupCategoryEnum(private val mType: Int) : ICategory {
        CloudBackup(0),
        CloudRestore(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 17
        }
    }

    /**
     * 上报开机设置信息
     */
    //因为埋点格式固定，所以设置埋点id使用type，每次添加新设置时，新增一个类型
    enum class BootSnapshotCategoryEnum(private val mType: Int) : ICategory {
        /**
         * Types here equal the declaration position, 0 to 37, one per setting. A new setting is
         * appended with type 38, because reusing or inserting a number would change what earlier
         * reports with that type mean.
         */
        SignalSourceSetting(0),
        BrightnessSetting(1),
        ProjectModeSetting(2),
        KeystoneCorrectOffsetSetting(3),
        KeystoneCorrectSetting(4),
        ZoomSetting(5),
        ZoomRatioSetting(6),
        FocusSetting(7),
        GraphicsSetting(8),
        ThirdDSetting(9),
        EqSetting(10),
        KeypadToneSetting(11),
        BootMusicSetting(12),
        SoundOutSetting(13),
        MicModeSetting(14),
        MicVolSetting(15),
        AutoUpdateSetting(16),
        DeviceNameSetting(17),
        AppearanceSetting(18),
        ScreensaverSetting(19),
        DeviceControlSetting(20),
        LanguageSetting(21),
        MoreSetting(22),
        HiddenSetting(23),
        NavBarSetting(24),
        EyeCareSetting(25),
        Account(26),
        InstalledAppsList(27), //已安装应用列表,这个只有项目使用
        AppAutoUpdate(28), //应用自动更新,这个只有项目使用
        Storage(29), //存储信息,这个只有项目使用
        Education(30), //投影仪跟随年级阶段,这个只有项目使用
        Lan(31),
        Wifi(32),
        Hotspot(33),
        BluetoothList(34), //蓝牙列表,这个只有项目使用
        HDMIList(35), //HDMI列表,这个只有项目使用
        UsbList(36), //USB信息,这个只有项目使用
        AudioList(37); //音频输出列表,这个只有项目使用

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 18
        }
    }
    /******************* 音乐新增部分开始 ********************************/
    //csj_b_music_enter  / 音乐/K歌进入埋点（ 进入具体分类时均上报 ）
    //csj_b_music_play    / 进入播放页面时上报音乐相关信息 自定义数据,
    //csj_b_music_open  / 点击音乐/K歌桌面icon，进入音乐app点击上报（废弃）
    //csj_b_music_search_query  / 搜索框输入时，上报搜索内容及建议词
    //csj_b_music_search_result_click / 搜索结果选中条目上报选中条目premius_category
    //csj_b_music_topic_op / 主题界面操作行为（选中主题时上报，收藏按钮点击，同系列中所有歌曲全部取消收藏上报）
    //csj_b_music_topic_select / 设置主题点击时上报
    //csj_b_music_op  / 音乐页面操作行为（切歌，随机/订单，音量调节）
    //csj_b_kmusic_enter  / K歌板块代码二维码归因展现
    //csj_b_kmusic_session    / K歌板块代码二维码归因留存
    //csj_b_kmusic_click / 麦克风点击时上报，链接开关，静响切换
    //csj_b_music_session / 点击 热门  广场  我的 时上报 （进入歌曲播放页时，以及切歌时，支持特殊文字症状）
    /**
     * 针对音乐埋点新增的类型
     */
    enum class MusicSituationCategoryEnum(private val mType: Int) : ICategory {
        /**
         * Types run 0 to 8 in declaration order. ChangeTheme (3) is marked obsolete but keeps its
         * number.
         */
        MusicEnter(0), //  csj_b_music_enter  / 音乐/K歌进入埋点
        MusicSession(1), // csj_b_music_session / 点击 热门  广场  我的 时上报
        PlayMusic(2), //  csj_b_music_play    / 进入播放页面时上报音乐相关信息
        ChangeTheme(3),//   *csj_b_music_theme    / Tps点击切歌、收藏行为动作上报,废弃
        MusicTopicSelect(4),//   csj_b_music_topic_select  / 设置主题点击时上报
        MusicTopicOp(5),//    csj_b_music_topic_op      / 主题界面操作行为（选中主题时上报，收藏按钮点击
        MusicOp(6),//   csj_b_music_op            / 音乐页面操作行为（切歌，随机/订单，音量调节）
        MusicSearchQuery(7),//    csj_b_music_search_query  / 搜索框输入时，上报搜索内容及建议词
        MusicSearchResultClick(8);//   csj_b_music_search_result_click    / 搜索结果选中条目上报选中条目

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 19
        }
    }

    //csj_b_atmos_enter  / 背景氛围板块首次进入上报
    //csj_b_atmos_session  / 背景氛围切换成功后上报
    //csj_b_atmos_switch  / 背景氛围切换后上报
    //csj_b_atmos_download  / 背景氛围下载动作上报
    //csj_b_atmos_star_album / 我收藏的专辑 / 收藏一个新专辑时，取消收藏专辑 点击时上报
    /**
     * 针对氛围埋点新增的类型
     */
    enum class AtmosphereCategoryEnum(private val mType: Int) : ICategory {
        AtmosEnter(0), //  csj_b_atmos_enter  / 背景氛围板块首次进入上报
        AtmosSession(1), //  csj_b_atmos_session  / 背景氛围切换成功后上报
        AtmosSwitch(2), //  csj_b_atmos_switch  / 背景氛围切换后上报
        AtmosDownload(3), //  csj_b_atmos_download  / 背景氛围下载动作上报
        StarAlbum(4); //  csj_b_atmos_star_album / 我收藏的专辑 / 收藏一个新专辑时，取消收藏专辑 点击时上报

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 20
        }
    }

    //    csj_b_kmusic_setting    /麦克风参数设置   /自定义数据，key值为对应设置项文本，val为用户的设置值
    //    csj_b_kmusic_enter   /全民 K 歌板块首次进入上报  /自定义数据，key 值为歌手名，val 为进入的那个手机关联APP相关 Packagename, 因为目前只有yinshow app 所以目前只需要传“ yinshow ”即可）替换 &&&
    //    csj_b_kmusic_session   /点击上发送的K歌应用，每次均上报   /自定义数据，key 值为歌手名，val 为进入的那个手机关联APP相关 Packagename, 因为目前只有yinshow app 所以目前只需要传“ yinshow ”即可）替换 &&&
    //    csj_b_kmusic_click  /实名认证界面交互行为上报  /csj_b_kmusic_click
    //    csj_b_micdongle_action /出现提示连接成功和连接失败时  /不用上报
    //    csj_b_micdongle_status /DDS提示麦克风满电，每次连接上 DDS 立即上报一次麦克风电量 1、有线转无线后，立即拉取麦克风数据，DDS CMD=交互 payload为麦克风连接类型和电量 PLD = mic_type = 2(有线麦克风), 无线电量0%～100% 2、音量减小弹出电量后，PLD=电量 学生机补发增加逻辑，如果timestamp有的话麦克风上报都按timestamp上报
    /**
     * 针对K歌埋点新增的类型
     */
    enum class KMusicCategoryEnum(private val mType: Int) : ICategory {
        KtvEnter(0), //   csj_b_kmusic_enter  / 全民 KTV 板块首次进入上报
        KtvSession(1),//    csj_b_kmusic_session  / 点击上发送的K歌应用，每次均上报
        KtvClick(2),//   csj_b_kmusic_click / 二维码归因留存
        MicDongleAction(3),//   csj_b_micdongle_action  /DDS指令交互
        MicDongleStatus(4);//   csj_b_micdongle_status   /DDS上报麦克风连接电量

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 21
        }
    }

    //csj_b_scene_download   /场景应用下载埋点  csj_b_scene_download    / 场景应用下载埋点，上报被下载app的Packagename
    //csj_b_scene_install     / 场景应用安装埋点，上报被安装app的Packagename
    //csj_b_scene_switch     / 场景应用跳转埋点，上报被跳转app的Packagename
    /**
     * 场景应用下载、安装、跳转埋点
     */
    enum class SituationEnterAndSwitchCategoryEnum(private val mType: Int) : ICategory {
        SceneDownload(0), //  场景应用下载埋点，上报被下载app的Packagename
        SceneInstall(1), //   场景应用安装埋点，上报被安装app的Packagename
        SceneSwitch(2);// 场景应用跳转埋点，上报被跳转app的Packagename

        /**
         * This block-bodied getter returns mType, exactly as the one-line getters in the other
         * enums do.
         */
        override val type: Int
            get() {
                return mType
            }

        override fun getCategory(): Int {
            return 22
        }
    }

    /****************** 音乐新增部分结束 **********************************/
    enum class HardwareIOCategoryEnum(private val mType: Int) : ICategory {
        /**
         * Types run 0 to 17 in declaration order. Entries marked obsolete keep their numbers, so
         * reports with those types keep their old meaning and a new entry takes 18.
         */
        Wifi(0), // wifi 状态埋点
        WifiScanResult(1), // wifi 附近链接点 已废弃
        LAN(2),
        BlueToothDevice(3), // 蓝牙设备      已废弃
        HDMI(4),
        Optical(5), // 蓝牙状态 已废弃
        USB(6),   // 已废弃
        NFCTouch(7),  //药丸模式状态
        AudioDevice(8),  // 外接输出配备状态      已废弃
        RemotePress(9),  // 已废弃
        TempNewUI(10),  // 已废弃，新版数据在_temp里
        TOF(11),  // TOF 传感数据 已废弃
        DeviceButtonPress(12),  // 按键按压 klog 上报数据 已废弃
        Temperature(13),  // 温度 已废弃
        WifiConnectSystem(14),  // wifi 连接,一般为时间戳
        HDMIMount(15),//  hdmi 的包含所有动作，发行前只上报插和上电拔两种，1代表插入，2代表插入上电，4代表拔
        HDMIChangeSource(16),//  hdmi 如果设备选择了输出到 box 而非电视，那么会上报 0，如果输出到电视那么上报 1
        WifiEnableSystem(17);//  wifi 开启,一般为时间戳

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 23
        }
    }

    /**
     * INUI上报
     */
    @Deprecated("禁用!!")
    enum class INUIEnum(private val mType: Int) : ICategory {
        /**
         * Types run 0 to 17. Names repeat across enums with different pairs: Mic here is type 16
         * in category 24, while SystemEnum.Mic is type 12 in category 2.
         */
        ManualPageStay(0),  //  说明页面的停留时间
        FirmwareUpdateButtonClick(1),  //  点击更新按钮
        FirmwareUpdatePopupResponse(2),  //  固件更新弹窗处理
        AppSwitcherOn(3),  //  app切换器触发
        AppSwitch(4),  //  app应用切换
        AppSwitcherKill(5),  //  切换器杀进程
        ProjectorManagerButtonClick(6),  //  性能优化工具点击
        ProjectorManagerClean(7),  //  性能优化工具点进入清理结果
        ProjectorManagerSpeedMeasure(8),  //  性能优化工具点击进入测速结果
        ProjectorManagerSecurityCheck(9),  //  性能优化工具进入安全检测结果
        ScreenCastingPageStay(10),  //  无线/有线放映页面停留上报
        ChildModeChangeSetting(11),  //  兒童模式：设置变化
        ChildEyeProtection(12),  //  兒童模式：护眼休息提醒
        ManualTuning(13),  //  手动校准埋点
        StatusBarClick(14),  //  聚合状态栏点击(上滑、下滑、hub点击)
        SignalRemoveResponse(15), //  移除信号源弹窗处理
        Mic(16),  //  麦克风使用时长统计
        MangoBinding(17);      //  芒果绑定ui弹出与用户交互上报

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 24
        }
    }

    /**
     * max新的埋点不存在互斥问题，统一使用INUIEnum.kt
     */
    @Deprecated("禁用!!")
    enum class INUIEnum12(private val mType: Int) : ICategory {
        /**
         * Types run 0 to 41 in declaration order. MusicOp is 12 here and 6 in
         * MusicSituationCategoryEnum, and categories 25 and 19 keep the two apart.
         */
        LotteryEnter(0),  //  进入抽奖页面上报
        LotteryButtonClick(1),  //  抽奖按钮点击上报
        LotteryNoTicketPrompt(2),  //  没票弹窗
        LotteryResult(3),  //  抽奖结果上报
        CashierEnter(4),  //  收银台弹窗
        CashierCommodityFocus(5),  //  收银台商品焦点变化
        BrowseToBottom(6),  //  各tab页面滚动到底部（自动匹配运营位）埋点
        ManualDuration(7),  //  说明进入的时间
        ManualDetailPageOp(8),  //  说明详情页面的操作
        ManualDetailPageStay(9),  //  说明详情页停留时间
        MusicTopicSelect(10),  //  设置主题点击时上报
        MusicTopicOp(11),  //  主题界面操作行为（选中主题时上报，收藏按钮点击
        MusicOp(12),  //  音乐页面操作行为（切歌，随机/订单，音量调节）
        MusicSearchQuery(13),  //  搜索框输入时，上报搜索内容及建议词
        MusicSearchResultClick(14),  //  搜索结果选中条目上报
        KtvSession(15),  //  点击上发送的K歌应用，每次均上报
        KtvClick(16),  //  点击上发送的K歌应用，每次均上报
        StatusBarClick(17),  //  聚合状态栏点击(上滑、下滑、hub点击 这条会使用INUIEnum12&&INUIEnum，触发时数量需要+2
        TheaterVideoPlay(18),  //  影院视频播放上报
        TheaterVideoPurchaseClick(19),  //  影院购买点击
        TheaterVideoPlayDuration(20),  //  影院播放视频总时长
        RemoteControlReport(21),  //  遥控器异常
        NetworkingFromPhone(22),  //  手机联网 已废弃
        ScreenSaver(23),  //  自定义屏保UI点击
        ScreenSaverDuration(24),  //  自定义屏保使用时长上报
        AppReorder(25),  //  app重排序：解析响应的json
        OuterAppsPoolOp(26),  //  外部apps接口访问
        WiredMirroring(27),  //  有线放映接收播放请求 已废弃
        WirelessCast(28),  //  无线投射，无线传屏接收到播放请求的埋点 已废弃
        SceneSwitch(29),  //  场景投影埋点
        keystone_correct_setting(30),  //  梯形校正埋点
        hdmi_ratio_setting(31),  //  HDMI
        refresh_rate_setting(32),  //  刷新率设置
        focus_setting(33),  // 焦距设置
        sound_out_setting(34),
        harman_eq_setting(35),  // HARMAN EQ
        apps_auto_update_setting(36),  // 应用自动更新设置
        MusicEnter(37),  // 音乐首页
        PlayMusic(38),  // 音乐播放页
        KtvEnter(39),  //  进入ktv-app
        AtmosDownload(40),  // csj_b_atmos_download  / 背景氛围下载动作上报
        ManualTuning(41);     // 手动校准需要跟着一起改 ,但是上报埋点是没变的。

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 25
        }
    }

    /**
     * Types start at 1, and no entry in this enum has type 0. The same holds for TvManager,
     * ScreenCast, VIP, Lottery, Manual, ScreenSaver, Youku4KType, MisckeyType, PerformanceType and
     * Framework.
     */
    enum class Theater(private val mType: Int) : ICategory {
        TheaterVideoPlay(1),  //  影院视频播放上报
        TheaterVideoPurchaseClick(2),  //  影院购买点击
        TheaterVideoPlayDuration(3),  //  影院播放视频总时长
        TheaterVideoDetails(4),  //  影院视频详情
        PelrarenCinemaCashier(5),  // 进入支付页
        TheaterPayPage(6),
        TheaterFullScreen(7),
        TheaterButtonOp(8);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 26
        }
    }

    /**
     * The names here are numbered 1 to 4, while the same names are numbered 6 to 9 in INUIEnum.
     */
    enum class TvManager(private val mType: Int) : ICategory {
        ProjectorManagerButtonClick(1),  //  性能优化工具点击
        ProjectorManagerClean(2),  //  性能优化工具点进入清理结果
        ProjectorManagerSpeedMeasure(3),  //  性能优化工具点击进入测速结果
        ProjectorManagerSecurityCheck(4);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 27
        }
    }

    enum class ScreenCast(private val mType: Int) : ICategory {
        ScreenCastingPageStay(1),  //  无线/有线放映页面停留上报
        WiredMirroring(2),  //  有线放映接收播放请求
        WirelessCast(3),  //  无线投射，无线传屏接收到播放请求的埋点
        LeboWirelessProject(4),  //  乐播无线投屏
        HuaweiCast(5),  //  华为无线投屏
        Miracast(6);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 28
        }
    }

    enum class VIP(private val mType: Int) : ICategory {
        MangoBinding(1);  //  芒果绑定ui弹出与用户交互上报

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 29
        }
    }

    /**
     * The names here are numbered 1 to 4, while the same names are numbered 0 to 3 in INUIEnum12,
     * so the numbers cannot be copied across.
     */
    enum class Lottery(private val mType: Int) : ICategory {
        LotteryEnter(1),  //  进入抽奖页面上报
        LotteryButtonClick(2),  //  抽奖按钮点击上报
        LotteryNoTicketPrompt(3),  //  没票弹窗
        LotteryResult(4);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 30
        }
    }

    enum class Manual(private val mType: Int) : ICategory {
        ManualDuration(1),  //  说明进入的时间
        ManualDetailPageOp(2),  //  说明详情页面的操作
        ManualDetailPageStay(3),  //  说明详情页停留时间
        ManualPageStay(4),  //  说明页面停留埋点
        GameModePrompt(5);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 31
        }
    }

    // IoT埋点
    enum class IotType(private val mType: Int) : ICategory {
        /**
         * TMALL, not a Default entry, is the type 0 entry here.
         */
        TMALL(0),
        TmallBotConnectTutorial(1), //  天猫精灵开机引导(cprid)
        TraceIdWifiInfo(2), //  wifi连接过程发包(cprid)
        TraceIdLanInfo(3), //  有线连接过程发包(cprid)
        TraceIdHotspotInfo(4), //  热点连接过程发包(cprid)
        TraceIdBluetoothInfo(5), //  蓝牙连接过程发包(cprid)
        TraceIdResourceInfo(6);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 32
        }
    }

    // 资源管理器埋点
    enum class ResManagerType(private val mType: Int) : ICategory {
        ResourceManagerBrowse(0), // 文件类型浏览占比
        ResourceManagerMenuOp(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 33
        }
    }

    // 自定义屏保埋点
    enum class ScreenSaver(private val mType: Int) : ICategory {
        VideoScreensaverEnter(1), // 进入视频屏保页面
        VideoScreensaverExit(2), // 退出屏保页面
        VideoScreensaverSwitch(3), // (视频屏保、用户行为)切换壁纸
        VideoScreensaverInteract(4), // 视频屏保用户交互
        VideoScreensaverDownload(5); // 视频屏保下载

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 34
        }
    }

    // 优酷4K埋点
    enum class Youku4KType(private val mType: Int) : ICategory {
        Youku4kDownload(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 35
        }
    }

    // 杂项按键埋点
    enum class MisckeyType(private val mType: Int) : ICategory {
        QuickGraphicsAdjust(1);   // 快捷画质调整

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 36
        }
    }

    // 性能埋点
    enum class PerformanceType(private val mType: Int) : ICategory {
        PosterPicDownload(1),   // 海报图获取时间
        LauncherFluency(2);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 37
        }
    }

    /**
     * Category 99 is the only one outside the 0 to 37 run used by the other enums.
     */
    enum class Framework(private val mType: Int) : ICategory {
        SoundOutSwitch(1),   // 音频切换到本地后选取本地模式上报
        HiLinkDeviceAdded(2),
        ChildEyeProtectionFromHardware(3);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return 99
        }
    }
}
