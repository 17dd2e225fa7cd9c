var a = '<div class="panel-body"><p>颱風海葵中心位於鵝鑾鼻東南方海面</p><div>';
var b = '<section class="writing"><p>海葵颱風向西北移動，強度增強。預計明日接近臺灣東南部海面，請注意強風豪雨。</p><img src="https://www.nmc.cn/product/typhoon/a.png"></section>';
