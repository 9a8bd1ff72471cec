/*
 * Holds one volume: its id and title plus two chapter lists, chapterCheckList and
 * chapterDraftList, that share the same entry type.
 */
package com.jaltevan.model.user;

import java.io.Serializable;
import java.util.List;

/*
* 工作台章节信息
* */
public class UserWorkChapterBean implements Serializable {
   public int volumeId;
   public String volumeTitle;
   public List<ChapterCheckListBean> chapterCheckList;
   /**
    * Draft chapters reuse ChapterCheckListBean, so both lists carry the same fields.
    */
   public List<ChapterCheckListBean> chapterDraftList;

   /**
    * A non-static inner class, so each entry needs an enclosing UserWorkChapterBean to be created.
    */
   public class ChapterCheckListBean implements Serializable {
       public Integer id;
       public int contentType;
       public Integer contentId;
       public String title;
       public String edittime;
       public int wordsCount;
       public int volumeId;
       public String volumeTitle;
       public int isFree;
       /**
        * state is an Integer and may be null, unlike the int fields around it.
        */
       public Integer  state;

   }
}
