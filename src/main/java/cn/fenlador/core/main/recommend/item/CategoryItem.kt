/*
 * Converts each raw data entry into a SkillCategory, giving an empty list when the entry or its
 * list is null.
 */
package cn.fenlador.core.main.recommend.item

import cn.fenlador.core.main.recommend.data.SkillCategory

/**
 * 技能分类
 */
class CategoryItem(entity: RecommendItemEntity?) : RecommendItemEntity(entity) {

  val categoryList =
    entity?.dataList?.map {
      SkillCategory().convert(it)
    }?.toMutableList() ?: mutableListOf()

}
