package com.meldalin.bean;

/**
 * 分享内容（量表、话题、培训）：与 ShareDateBean（文章、帖子）同一结构
 */
public class ShareCircleDateBean extends ShareDateBean {
}
