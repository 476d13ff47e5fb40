package com.dalrania.expert.event;

/**
 * 首页底部 待回复 我关注的、关注我的Activity  三个Aty中，如果更改了关注状态，返回到首页之后，需要更新badgeView角标状态
 */
public class UpdateBadgeViewEvent {
}
