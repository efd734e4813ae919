package app.data.tags

import app.gallery.model.FileTag
import app.gallery.model.GalleryTag
import app.gallery.model.Tag



/**
 * Every method suspends; Java implementations take a Continuation and return Object. The plain and Distinct lookups differ only
 * in duplicates. getTagIdsForFiles and getFileIdsForTag return one entry per file_tag row, so a
 * tag on two files is listed twice. The Distinct variants return each id once. getDistinctTagIds
 * reads only file_tag, so tags used only by galleries, or by nothing, are left out. getTagByName
 * returns null when no tag has that name. The id-list lookups match nothing for null elements.
 */
interface TagDao {

    /**
     * 获取所有标签
     *
     * @param continuation 协程
     * @return 标签列表
     */
    suspend fun getAllTags(): List<Tag>

    /**
     * 根据标签名获取标签
     *
     * @param name         名称
     * @param continuation 协程
     * @return 标签
     */
    suspend fun getTagByName(name: String): Tag?

    /**
     * 获取指定文件列表的所有标签ID
     *
     * @param fileIds      文件ID列表
     * @param continuation 协程
     * @return 标签ID列表
     */
    suspend fun getTagIdsForFiles(fileIds: List<Long>): List<Long>

    /**
     * 获取指定图库关联的所有标签ID
     *
     * @param galleryId    图集ID
     * @param continuation 协程
     * @return 标签ID列表
     */
    suspend fun getTagIdsForGallery(galleryId: Long): List<Long>

    /**
     * 获取指定标签的所有文件ID
     *
     * @param tagId        标签ID
     * @param continuation 协程
     * @return 文件ID列表
     */
    suspend fun getFileIdsForTag(tagId: Long): List<Long>

    /**
     * 插入标签
     */
    suspend fun insertTag(tag: Tag): Long

    /**
     * 删除标签
     */
    suspend fun deleteTag(tag: Tag)

    /**
     * 根据关键字获取已排序的标签列表
     *
     * @param tagIds       标签id列表
     * @param query        搜索词
     * @param continuation 协程
     * @return 已排序的标签列表
     */
    suspend fun searchTags(tagIds: List<Long>, query: String): List<Tag>

    /**
     * 根据id获取标签
     *
     * @param tagIds       标签id列表
     * @param continuation 协程
     * @return 标签列表
     */
    suspend fun getTagsByIds(tagIds: List<Long>): List<Tag>

    /**
     * 获取指定文件列表的所有标签ID
     *
     * @param fileIds      文件ID列表
     * @param continuation 协程
     * @return 标签ID列表
     */
    suspend fun getDistinctTagIdsForFiles(fileIds: List<Long>): List<Long>

    /**
     * 获取指定标签列表关联的所有文件ID
     *
     * @param tagIds       标签ID列表
     * @param continuation 协程
     * @return 文件ID列表
     */
    suspend fun getFileIdsForTags(tagIds: List<Long>): List<Long>

    /**
     * 获取所有出现过的标签 ID
     *
     * @param continuation 协程
     * @return 标签id列表
     */
    suspend fun getDistinctTagIds(): List<Long>

    /* ▼▼▼▼▼▼ FileTag ▼▼▼▼▼▼ */

    /**
     * 插入文件标签
     *
     * @param fileTag      文件标签
     * @param continuation 协程
     */
    suspend fun insertFileTag(fileTag: FileTag)

    /**
     * 删除文件标签关系
     *
     * @param tags         原来的标签列表
     * @param continuation 协程
     */
    suspend fun deleteFileTags(tags: List<FileTag>)

    /**
     * 删除该文件全部的标签
     *
     * @param file         文件id
     * @param continuation 协程
     */
    suspend fun deleteFileTagsByFile(file: Long)


    /* ▼▼▼▼▼▼ GalleryTag ▼▼▼▼▼▼ */

    /**
     * 插入图库标签
     *
     * @param tag          图集标签
     * @param continuation 协程
     */
    suspend fun insertGalleryTag(tag: GalleryTag)

    /**
     * 删除图集标签关系
     *
     * @param tag          图集标签
     * @param continuation 协程
     */
    suspend fun deleteGalleryTag(tag: GalleryTag)

    /**
     * 删除该图集全部的标签
     *
     * @param gallery      图集id
     * @param continuation 协程
     */
    suspend fun deleteGalleryTags(gallery: Long)


}
