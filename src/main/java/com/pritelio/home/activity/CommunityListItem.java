/*
 * One community list row: the raw thread JSON, plus a flag that switches CommunityListAdapter to
 * its compact hot layout.
 */
package com.pritelio.home.activity;

import org.json.JSONObject;

/***********************
 * 社区帖子列表项目
 ***********************/
public class CommunityListItem
{
    public boolean isHot;
    public JSONObject threadJson;
    
    protected CommunityListItem()
    {
    }
}
