package app.data.tags;


import app.gallery.model.FileTag;
import app.gallery.model.GalleryTag;
import app.gallery.model.Tag;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method takes a Continuation and returns Object, so Kotlin callers see it as a suspending
 * call whose result arrives through the continuation. The plain and Distinct lookups differ only
 * in duplicates. getTagIdsForFiles and getFileIdsForTag return one entry per file_tag row, so a
 * tag on two files is listed twice. The Distinct variants return each id once. getDistinctTagIds
 * reads only file_tag, so tags used only by galleries, or by nothing, are left out. getTagByName
 * returns null when no tag has that name. The id-list lookups match nothing for null elements.
 */
public interface TagDao {

    /**
     * 获取所有标签
     *
     * @param continuation 协程
     * @return 标签列表
     */
    Object getAllTags(Continuation<? super List<Tag>> continuation);

    /**
     * 根据标签名获取标签
     *
     * @param name         名称
     * @param continuation 协程
     * @return 标签
     */
    Object getTagByName(String name, Continuation<? super Tag> continuation);

    /**
     * 获取指定文件列表的所有标签ID
     *
     * @param fileIds      文件ID列表
     * @param continuation 协程
     * @return 标签ID列表
     */
    Object getTagIdsForFiles(List<Long> fileIds, Continuation<? super List<Long>> continuation);

    /**
     * 获取指定图库关联的所有标签ID
     *
     * @param galleryId    图集ID
     * @param continuation 协程
     * @return 标签ID列表
     */
    Object getTagIdsForGallery(long galleryId, Continuation<? super List<Long>> continuation);

    /**
     * 获取指定标签的所有文件ID
     *
     * @param tagId        标签ID
     * @param continuation 协程
     * @return 文件ID列表
     */
    Object getFileIdsForTag(long tagId, Continuation<? super List<Long>> continuation);

    /**
     * 插入标签
     */
    Object insertTag(Tag tag, Continuation<? super Long> continuation);

    /**
     * 删除标签
     */
    Object deleteTag(Tag tag, Continuation<? super Unit> continuation);

    /**
     * 根据关键字获取已排序的标签列表
     *
     * @param tagIds       标签id列表
     * @param query        搜索词
     * @param continuation 协程
     * @return 已排序的标签列表
     */
    Object searchTags(List<Long> tagIds, String query, Continuation<? super List<Tag>> continuation);

    /**
     * 根据id获取标签
     *
     * @param tagIds       标签id列表
     * @param continuation 协程
     * @return 标签列表
     */
    Object getTagsByIds(List<Long> tagIds, Continuation<? super List<Tag>> continuation);

    /**
     * 获取指定文件列表的所有标签ID
     *
     * @param fileIds      文件ID列表
     * @param continuation 协程
     * @return 标签ID列表
     */
    Object getDistinctTagIdsForFiles(List<Long> fileIds, Continuation<? super List<Long>> continuation);

    /**
     * 获取指定标签列表关联的所有文件ID
     *
     * @param tagIds       标签ID列表
     * @param continuation 协程
     * @return 文件ID列表
     */
    Object getDistinctFileIdsForTags(List<Long> tagIds, Continuation<? super List<Long>> continuation);

    /**
     * 获取所有出现过的标签 ID
     *
     * @param continuation 协程
     * @return 标签id列表
     */
    Object getDistinctTagIds(Continuation<? super List<Long>> continuation);

    /* ▼▼▼▼▼▼ FileTag ▼▼▼▼▼▼ */

    /**
     * 插入文件标签
     *
     * @param fileTag      文件标签
     * @param continuation 协程
     */
    Object insertFileTag(FileTag fileTag, Continuation<? super Unit> continuation);

    /**
     * 删除文件标签关系
     *
     * @param tags         原来的标签列表
     * @param continuation 协程
     */
    Object deleteFileTags(List<FileTag> tags, Continuation<? super Unit> continuation);

    /**
     * 删除该文件全部的标签
     *
     * @param file         文件id
     * @param continuation 协程
     */
    Object deleteFileTagsByFile(long file, Continuation<? super Unit> continuation);


    /* ▼▼▼▼▼▼ GalleryTag ▼▼▼▼▼▼ */

    /**
     * 插入图库标签
     *
     * @param tag          图集标签
     * @param continuation 协程
     */
    Object insertGalleryTag(GalleryTag tag, Continuation<? super Unit> continuation);

    /**
     * 删除图集标签关系
     *
     * @param tag          图集标签
     * @param continuation 协程
     */
    Object deleteGalleryTag(GalleryTag tag, Continuation<? super Unit> continuation);

    /**
     * 删除该图集全部的标签
     *
     * @param gallery      图集id
     * @param continuation 协程
     */
    Object deleteGalleryTagsByGallery(long gallery, Continuation<? super Unit> continuation);


}
