/*
 * Copies the Serializable "skill_model" intent extra into ChangeSkillActivity's mApplySkillModel
 * whenever inject is called with that activity.
 */
package cn.fenlador.core.skillmanage.activity;

import cn.fenlador.core.entity.skillmanage.ApplySkillModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeSkillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeSkillActivity substitute = (ChangeSkillActivity)target;
    // The cast assumes target is a ChangeSkillActivity. A missing extra leaves the field null.
    substitute.mApplySkillModel = (ApplySkillModel) substitute.getIntent().getSerializableExtra("skill_model");
  }
}
